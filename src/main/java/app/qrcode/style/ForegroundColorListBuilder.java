/*
 * Builds the colour choices for the foreground as a fresh list of twelve Color objects and marks
 * the one matching the colour held in ForegroundFragment.selectedColor. Two leading entries use
 * negative ids: -1 has no colour value and -2 has one. They are followed by ids 1 to 10. No VIP
 * marks are set or cleared here.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.ForegroundFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.ArrayList;
import java.util.List;

public class ForegroundColorListBuilder {
    public List<Color> buildForegroundColors() {
        List<Color> colors = new ArrayList<>();

        // The id -1 entry gets no setColor call, so its colour field keeps the Color default.
        Color colorGallery = new Color();
        colorGallery.setId(-1);
        colors.add(colorGallery);
        Color color0 = new Color();
        color0.setId(-2);
        color0.setColor(2131034154);
        colors.add(color0);
        Color color1 = new Color();
        color1.setId(1);
        color1.setColor(2131034233);
        colors.add(color1);
        Color color2 = new Color();
        color2.setId(2);
        color2.setColor(2131034234);
        colors.add(color2);
        Color color3 = new Color();
        color3.setId(3);
        color3.setColor(2131034235);
        colors.add(color3);
        Color color4 = new Color();
        color4.setId(4);
        color4.setColor(2131034236);
        colors.add(color4);
        Color color5 = new Color();
        color5.setId(5);
        color5.setColor(2131034237);
        colors.add(color5);
        Color color6 = new Color();
        color6.setId(6);
        color6.setColor(2131034238);
        colors.add(color6);
        Color color7 = new Color();
        color7.setId(7);
        color7.setColor(2131034239);
        colors.add(color7);
        Color color8 = new Color();
        color8.setId(8);
        color8.setColor(2131034240);
        colors.add(color8);
        Color color9 = new Color();
        color9.setId(9);
        color9.setColor(2131034241);
        colors.add(color9);
        Color color10 = new Color();
        color10.setId(10);
        color10.setColor(2131034232);
        colors.add(color10);

        // Skipped when nothing is selected, which leaves every entry unselected. Ids in this list
        // are unique, so the break after the first match loses nothing: a selected id of 3 marks
        // the fifth entry and stops.
        if(ForegroundFragment.selectedColor != null) {
            for(Color color : colors) {
                if(color.getId() == ForegroundFragment.selectedColor.getId()) {
                    color.setSelected(true);
                    break;
                }
            }
        }

        return colors;
    }
}
