package views;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.List;

/** The editor's caption panel: colours and six fonts, one of them outlined. */
public interface TextFragmentView {
    void showColors(List<Color> colors);

    /** Sets each option's font and clears the outline. */
    void applyFonts();

    void selectPlain();

    void selectWoodwork();

    void selectZoika();

    void selectMeticula();

    void selectMonoton();

    void selectFasterOne();
}
