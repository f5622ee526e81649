package views;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye;

import java.util.List;

/** The editor's eye styles panel. */
public interface EyesView {
    void setEyes(List<Eye> eyes);
}
