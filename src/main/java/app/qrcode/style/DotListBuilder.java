/*
 * Builds the fixed catalogue of dot styles as a fresh list of sixteen Dot objects. Each entry gets
 * an id and a cover value, and most also get a dot value and a VIP mark. After the list is filled,
 * three flags are read from the AppPreferences singleton and can clear the VIP mark on every
 * entry, so the caller gets either the catalogue with its built-in VIP marks or one with none. No
 * state is kept between calls.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class DotListBuilder {
    /**
     * Returns a new list on each call, so changes a caller makes to the entries never reach later
     * calls.
     */
    public List<Dot> buildDots() {
        List<Dot> dots = new ArrayList<>();

        // The id 1 entry sets only a cover, with no setDot or setVip call, so those fields keep
        // the Dot defaults.
        Dot dot1 = new Dot();
        dot1.setId(1);
        dot1.setCover(2131166731);
        dots.add(dot1);
        Dot dot2 = new Dot();
        dot2.setId(2);
        dot2.setCover(2131166739);
        dot2.setDot(2131166817);
        dot2.setVip(true);
        dots.add(dot2);
        Dot dot3 = new Dot();
        dot3.setId(3);
        dot3.setCover(2131166740);
        dot3.setDot(2131166818);
        dot3.setVip(true);
        dots.add(dot3);
        Dot dot4 = new Dot();
        dot4.setId(4);
        dot4.setCover(2131166741);
        dot4.setDot(2131166819);
        dot4.setVip(true);
        dots.add(dot4);
        Dot dot5 = new Dot();
        dot5.setId(5);
        dot5.setCover(2131166742);
        dot5.setDot(2131166820);
        dot5.setVip(true);
        dots.add(dot5);
        Dot dot6 = new Dot();
        dot6.setId(6);
        dot6.setCover(2131166743);
        dot6.setDot(2131166821);
        dot6.setVip(true);
        dots.add(dot6);
        Dot dot7 = new Dot();
        dot7.setId(7);
        dot7.setCover(2131166744);
        dot7.setDot(2131166822);
        dot7.setVip(true);
        dots.add(dot7);
        Dot dot8 = new Dot();
        dot8.setId(8);
        dot8.setCover(2131166745);
        dot8.setDot(2131166823);
        dot8.setVip(true);
        dots.add(dot8);
        Dot dot9 = new Dot();
        dot9.setId(9);
        dot9.setCover(2131166746);
        dot9.setDot(2131166824);
        dot9.setVip(true);
        dots.add(dot9);
        Dot dot10 = new Dot();
        dot10.setId(10);
        dot10.setCover(2131166732);
        dot10.setDot(2131166815);
        dot10.setVip(true);
        dots.add(dot10);
        Dot dot11 = new Dot();
        dot11.setId(11);
        dot11.setCover(2131166733);
        dot11.setDot(2131166816);
        dot11.setVip(true);
        dots.add(dot11);
        // The variable dot12 carries id 14 and sits twelfth in the list, ahead of ids 12 and 13,
        // so from here list position no longer matches id; find entries by getId.
        Dot dot12 = new Dot();
        dot12.setId(14);
        dot12.setCover(2131166736);
        dot12.setVip(true);
        dots.add(dot12);
        // Ids 12, 13, 15 and 16 set only a cover and no VIP mark.
        Dot dot13 = new Dot();
        dot13.setId(12);
        dot13.setCover(2131166734);
        dots.add(dot13);
        Dot dot14 = new Dot();
        dot14.setId(13);
        dot14.setCover(2131166735);
        dots.add(dot14);
        Dot dot15 = new Dot();
        dot15.setId(15);
        dot15.setCover(2131166737);
        dots.add(dot15);
        Dot dot16 = new Dot();
        dot16.setId(16);
        dot16.setCover(2131166738);
        dots.add(dot16);


        // The preferences are read once, before the loop, so every entry is judged against the
        // same values.
        boolean isInApp = AppPreferences.getInstance().isInApp();
        boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
        boolean isRatingToUnlockYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();

        // The loop only ever clears VIP and never sets it. With both rating flags false and
        // isInApp false, id 2 stays VIP; if either rating flag or isInApp is true, all sixteen
        // entries come back non-VIP. The two checks do the same thing, so their order does not
        // matter.
        for (Dot dot : dots) {
            if (isRatingDialogYesClicked || isRatingToUnlockYesClicked) {
                dot.setVip(false);
            }

            if (isInApp) {
                dot.setVip(false);
            }
        }

        return dots;
    }
}
