/*
 * Three list setters, one per kind of foreground choice; each hands the panel the bean objects it
 * is to show as options.
 */
package views;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;

import java.util.List;

/** The editor's foreground panel: colours, gradients and images. */
public interface ForegroundView {
    void showColors(List<Color> colors);

    void showGradients(List<Gradient> gradients);

    void showImages(List<Image> images);
}
