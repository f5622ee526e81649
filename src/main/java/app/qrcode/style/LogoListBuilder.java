/*
 * Builds the logo choices as a fresh list of fifteen Logo objects. An id -1 entry has no logo
 * value; an id -2 entry has no logo value but a VIP mark; ids 1 to 13 have logo values and no VIP
 * call. Three AppPreferences flags can then clear the VIP mark from every entry. No entry is
 * marked selected here.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class LogoListBuilder {
    /**
     * A new list and new Logo objects are made on every call, so nothing a caller changes survives
     * to the next call.
     */
    public List<Logo> buildLogos() {
        List<Logo> logos = new ArrayList<>();

        Logo logoGallery = new Logo();
        logoGallery.setId(-1);
        logos.add(logoGallery);
        // The id -2 entry is the only one given setVip(true) here, so the unlock pass below
        // decides whether it stays VIP.
        Logo logoTransparent = new Logo();
        logoTransparent.setId(-2);
        logoTransparent.setVip(true);
        logos.add(logoTransparent);
        Logo logo1 = new Logo();
        logo1.setId(1);
        logo1.setLogo(2131166800);
        logos.add(logo1);
        Logo logo2 = new Logo();
        logo2.setId(2);
        logo2.setLogo(2131166805);
        logos.add(logo2);
        Logo logo3 = new Logo();
        logo3.setId(3);
        logo3.setLogo(2131166806);
        logos.add(logo3);
        Logo logo4 = new Logo();
        logo4.setId(4);
        logo4.setLogo(2131166807);
        logos.add(logo4);
        Logo logo5 = new Logo();
        logo5.setId(5);
        logo5.setLogo(2131166808);
        logos.add(logo5);
        Logo logo6 = new Logo();
        logo6.setId(6);
        logo6.setLogo(2131166809);
        logos.add(logo6);
        Logo logo7 = new Logo();
        logo7.setId(7);
        logo7.setLogo(2131166810);
        logos.add(logo7);
        Logo logo8 = new Logo();
        logo8.setId(8);
        logo8.setLogo(2131166811);
        logos.add(logo8);
        Logo logo9 = new Logo();
        logo9.setId(9);
        logo9.setLogo(2131166812);
        logos.add(logo9);
        Logo logo10 = new Logo();
        logo10.setId(10);
        logo10.setLogo(2131166801);
        logos.add(logo10);
        Logo logo11 = new Logo();
        logo11.setId(11);
        logo11.setLogo(2131166802);
        logos.add(logo11);
        Logo logo12 = new Logo();
        logo12.setId(12);
        logo12.setLogo(2131166803);
        logos.add(logo12);
        Logo logo13 = new Logo();
        logo13.setId(13);
        logo13.setLogo(2131166804);
        logos.add(logo13);

        // The flags are read once before the loop. If either rating flag or isInApp is true, every
        // entry is set non-VIP, so id -2 comes back non-VIP; with all three false, the list is
        // returned as built.
        boolean isInApp = AppPreferences.getInstance().isInApp();
        boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
        boolean isRatingToUnlockYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();

        for (Logo logo : logos) {
            if (isRatingDialogYesClicked || isRatingToUnlockYesClicked) {
                logo.setVip(false);
            }

            if (isInApp) {
                logo.setVip(false);
            }
        }

        return logos;
    }
}
