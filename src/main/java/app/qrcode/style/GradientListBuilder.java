/*
 * Builds the gradient choices as a fresh list of twenty-one Gradient objects. A first entry has id
 * -1 and no colours, then ids 1 to 20 each get a start colour, an end colour and an orientation
 * value. The method then marks the entry whose id matches ForegroundFragment.selectedGradient, and
 * finally reads three AppPreferences flags that can clear the VIP mark on every entry. The
 * selection pass and the unlock pass touch different fields, so running them in either order gives
 * the same result. Only the id -1 and id 1 entries are built without a VIP mark.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.ForegroundFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class GradientListBuilder {
    /**
     * Every call creates new Gradient objects, so selection and VIP state reflect only the static
     * field and the preferences at the moment of the call.
     */
    public List<Gradient> buildGradients() {
        List<Gradient> gradients = new ArrayList<>();

        // The id -1 entry sets no colours, orientation or VIP mark, so those fields keep the
        // Gradient defaults.
        Gradient gradientGallery = new Gradient();
        gradientGallery.setId(-1);
        gradients.add(gradientGallery);
        // Orientation values are assigned in blocks of five: ids 1 to 5 use 1, ids 6 to 10 use 2,
        // ids 11 to 15 use 3 and ids 16 to 20 use 4.
        Gradient gradient1 = new Gradient();
        gradient1.setId(1);
        gradient1.setStartColor(2131034263);
        gradient1.setEndColor(2131034262);
        gradient1.setOrientation(1);
        gradients.add(gradient1);
        // From id 2 onward, every gradient is marked VIP.
        Gradient gradient2 = new Gradient();
        gradient2.setId(2);
        gradient2.setStartColor(2131034267);
        gradient2.setEndColor(2131034266);
        gradient2.setOrientation(1);
        gradient2.setVip(true);
        gradients.add(gradient2);
        Gradient gradient3 = new Gradient();
        gradient3.setId(3);
        gradient3.setStartColor(2131034269);
        gradient3.setEndColor(2131034268);
        gradient3.setOrientation(1);
        gradient3.setVip(true);
        gradients.add(gradient3);
        Gradient gradient4 = new Gradient();
        gradient4.setId(4);
        gradient4.setStartColor(2131034271);
        gradient4.setEndColor(2131034270);
        gradient4.setOrientation(1);
        gradient4.setVip(true);
        gradients.add(gradient4);
        Gradient gradient5 = new Gradient();
        gradient5.setId(5);
        gradient5.setStartColor(2131034273);
        gradient5.setEndColor(2131034272);
        gradient5.setOrientation(1);
        gradient5.setVip(true);
        gradients.add(gradient5);
        Gradient gradient6 = new Gradient();
        gradient6.setId(6);
        gradient6.setStartColor(2131034275);
        gradient6.setEndColor(2131034274);
        gradient6.setOrientation(2);
        gradient6.setVip(true);
        gradients.add(gradient6);
        Gradient gradient7 = new Gradient();
        gradient7.setId(7);
        gradient7.setStartColor(2131034277);
        gradient7.setEndColor(2131034276);
        gradient7.setOrientation(2);
        gradient7.setVip(true);
        gradients.add(gradient7);
        Gradient gradient8 = new Gradient();
        gradient8.setId(8);
        gradient8.setStartColor(2131034279);
        gradient8.setEndColor(2131034278);
        gradient8.setOrientation(2);
        gradient8.setVip(true);
        gradients.add(gradient8);
        Gradient gradient9 = new Gradient();
        gradient9.setId(9);
        gradient9.setStartColor(2131034281);
        gradient9.setEndColor(2131034280);
        gradient9.setOrientation(2);
        gradient9.setVip(true);
        gradients.add(gradient9);
        Gradient gradient10 = new Gradient();
        gradient10.setId(10);
        gradient10.setStartColor(2131034243);
        gradient10.setEndColor(2131034242);
        gradient10.setOrientation(2);
        gradient10.setVip(true);
        gradients.add(gradient10);
        Gradient gradient11 = new Gradient();
        gradient11.setId(11);
        gradient11.setStartColor(2131034245);
        gradient11.setEndColor(2131034244);
        gradient11.setOrientation(3);
        gradient11.setVip(true);
        gradients.add(gradient11);
        Gradient gradient12 = new Gradient();
        gradient12.setId(12);
        gradient12.setStartColor(2131034247);
        gradient12.setEndColor(2131034246);
        gradient12.setOrientation(3);
        gradient12.setVip(true);
        gradients.add(gradient12);
        Gradient gradient13 = new Gradient();
        gradient13.setId(13);
        gradient13.setStartColor(2131034249);
        gradient13.setEndColor(2131034248);
        gradient13.setOrientation(3);
        gradient13.setVip(true);
        gradients.add(gradient13);
        Gradient gradient14 = new Gradient();
        gradient14.setId(14);
        gradient14.setStartColor(2131034251);
        gradient14.setEndColor(2131034250);
        gradient14.setOrientation(3);
        gradient14.setVip(true);
        gradients.add(gradient14);
        Gradient gradient15 = new Gradient();
        gradient15.setId(15);
        gradient15.setStartColor(2131034253);
        gradient15.setEndColor(2131034252);
        gradient15.setOrientation(3);
        gradient15.setVip(true);
        gradients.add(gradient15);
        Gradient gradient16 = new Gradient();
        gradient16.setId(16);
        gradient16.setStartColor(2131034255);
        gradient16.setEndColor(2131034254);
        gradient16.setOrientation(4);
        gradient16.setVip(true);
        gradients.add(gradient16);
        Gradient gradient17 = new Gradient();
        gradient17.setId(17);
        gradient17.setStartColor(2131034257);
        gradient17.setEndColor(2131034256);
        gradient17.setOrientation(4);
        gradient17.setVip(true);
        gradients.add(gradient17);
        Gradient gradient18 = new Gradient();
        gradient18.setId(18);
        gradient18.setStartColor(2131034259);
        gradient18.setEndColor(2131034258);
        gradient18.setOrientation(4);
        gradient18.setVip(true);
        gradients.add(gradient18);
        Gradient gradient19 = new Gradient();
        gradient19.setId(19);
        gradient19.setStartColor(2131034261);
        gradient19.setEndColor(2131034260);
        gradient19.setOrientation(4);
        gradient19.setVip(true);
        gradients.add(gradient19);
        Gradient gradient20 = new Gradient();
        gradient20.setId(20);
        gradient20.setStartColor(2131034265);
        gradient20.setEndColor(2131034264);
        gradient20.setOrientation(4);
        gradient20.setVip(true);
        gradients.add(gradient20);

        // There is no break, so the loop visits all twenty-one entries. Each id appears once, so
        // at most one entry is marked: a selected gradient with id 7 marks the eighth entry. When
        // no gradient is selected, nothing is marked.
        if (ForegroundFragment.selectedGradient != null) {
            for (Gradient gradient : gradients) {
                if (gradient.getId() == ForegroundFragment.selectedGradient.getId()) {
                    gradient.setSelected(true);
                }
            }
        }

        // The flags are read once before the loop, so all entries are judged against the same
        // preference values.
        boolean isInApp = AppPreferences.getInstance().isInApp();
        boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
        boolean isRatingToUnlockYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();

        // VIP is only cleared here, never set. With all three flags false, ids 2 to 20 stay VIP;
        // with any one of them true, all twenty-one entries come back non-VIP. Both if blocks do
        // the same thing, so their order does not change the result.
        for (Gradient gradient : gradients) {
            if (isRatingDialogYesClicked || isRatingToUnlockYesClicked) {
                gradient.setVip(false);
            }

            if (isInApp) {
                gradient.setVip(false);
            }
        }

        return gradients;
    }
}
