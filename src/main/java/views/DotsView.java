package views;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;

import java.util.List;

/** The editor's dot styles panel. */
public interface DotsView {
    void setDots(List<Dot> dots);
}
