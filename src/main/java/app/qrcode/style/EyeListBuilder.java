/*
 * Builds the fixed catalogue of eye styles as a fresh list of thirty Eye objects, each with an id
 * and a value passed to setEye. The first twenty-five entries (ids 11 to 35) are marked VIP and
 * the last five (ids 1 to 5) are not, so in the list the unmarked entries come after the marked
 * ones. After the list is filled, three AppPreferences flags decide whether the VIP mark is
 * cleared from every entry.
 */
package app.qrcode.style;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye;

import app.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class EyeListBuilder {
    /**
     * Each call creates new Eye objects, so VIP changes made here or by a caller do not carry over
     * into the next call's list.
     */
    public List<Eye> buildEyes() {
        List<Eye> eyes = new ArrayList<>();

        Eye eye11 = new Eye();
        eye11.setId(11);
        eye11.setEye(2131166749);
        eye11.setVip(true);
        eyes.add(eye11);
        Eye eye12 = new Eye();
        eye12.setId(12);
        eye12.setEye(2131166750);
        eye12.setVip(true);
        eyes.add(eye12);
        Eye eye13 = new Eye();
        eye13.setId(13);
        eye13.setEye(2131166751);
        eye13.setVip(true);
        eyes.add(eye13);
        Eye eye14 = new Eye();
        eye14.setId(14);
        eye14.setEye(2131166752);
        eye14.setVip(true);
        eyes.add(eye14);
        Eye eye15 = new Eye();
        eye15.setId(15);
        eye15.setEye(2131166753);
        eye15.setVip(true);
        eyes.add(eye15);
        Eye eye16 = new Eye();
        eye16.setId(16);
        eye16.setEye(2131166754);
        eye16.setVip(true);
        eyes.add(eye16);
        Eye eye17 = new Eye();
        eye17.setId(17);
        eye17.setEye(2131166755);
        eye17.setVip(true);
        eyes.add(eye17);
        Eye eye18 = new Eye();
        eye18.setId(18);
        eye18.setEye(2131166756);
        eye18.setVip(true);
        eyes.add(eye18);
        Eye eye19 = new Eye();
        eye19.setId(19);
        eye19.setEye(2131166757);
        eye19.setVip(true);
        eyes.add(eye19);
        Eye eye20 = new Eye();
        eye20.setId(20);
        eye20.setEye(2131166759);
        eye20.setVip(true);
        eyes.add(eye20);
        // Ids 22 and 23 are added before 21, and later 32 before 31, so list order does not follow
        // id order; code that picks an eye by list position rather than by getId would get a
        // different eye than the id suggests.
        Eye eye22 = new Eye();
        eye22.setId(22);
        eye22.setEye(2131166761);
        eye22.setVip(true);
        eyes.add(eye22);
        Eye eye23 = new Eye();
        eye23.setId(23);
        eye23.setEye(2131166762);
        eye23.setVip(true);
        eyes.add(eye23);
        Eye eye21 = new Eye();
        eye21.setId(21);
        eye21.setEye(2131166760);
        eye21.setVip(true);
        eyes.add(eye21);
        Eye eye24 = new Eye();
        eye24.setId(24);
        eye24.setEye(2131166763);
        eye24.setVip(true);
        eyes.add(eye24);
        Eye eye25 = new Eye();
        eye25.setId(25);
        eye25.setEye(2131166764);
        eye25.setVip(true);
        eyes.add(eye25);
        Eye eye26 = new Eye();
        eye26.setId(26);
        eye26.setEye(2131166765);
        eye26.setVip(true);
        eyes.add(eye26);
        Eye eye27 = new Eye();
        eye27.setId(27);
        eye27.setEye(2131166766);
        eye27.setVip(true);
        eyes.add(eye27);
        Eye eye28 = new Eye();
        eye28.setId(28);
        eye28.setEye(2131166767);
        eye28.setVip(true);
        eyes.add(eye28);
        Eye eye29 = new Eye();
        eye29.setId(29);
        eye29.setEye(2131166768);
        eye29.setVip(true);
        eyes.add(eye29);
        Eye eye30 = new Eye();
        eye30.setId(30);
        eye30.setEye(2131166770);
        eye30.setVip(true);
        eyes.add(eye30);
        Eye eye32 = new Eye();
        eye32.setId(32);
        eye32.setEye(2131166772);
        eye32.setVip(true);
        eyes.add(eye32);
        Eye eye31 = new Eye();
        eye31.setId(31);
        eye31.setEye(2131166771);
        eye31.setVip(true);
        eyes.add(eye31);
        Eye eye33 = new Eye();
        eye33.setId(33);
        eye33.setEye(2131166773);
        eye33.setVip(true);
        eyes.add(eye33);
        Eye eye34 = new Eye();
        eye34.setId(34);
        eye34.setEye(2131166774);
        eye34.setVip(true);
        eyes.add(eye34);
        Eye eye35 = new Eye();
        eye35.setId(35);
        eye35.setEye(2131166775);
        eye35.setVip(true);
        eyes.add(eye35);
        // Ids 1 to 5 have no setVip call, so their VIP field keeps whatever Eye holds by default;
        // the unlock pass below can only clear it.
        Eye eye1 = new Eye();
        eye1.setId(1);
        eye1.setEye(2131166748);
        eyes.add(eye1);
        Eye eye2 = new Eye();
        eye2.setId(2);
        eye2.setEye(2131166758);
        eyes.add(eye2);
        Eye eye3 = new Eye();
        eye3.setId(3);
        eye3.setEye(2131166769);
        eyes.add(eye3);
        Eye eye4 = new Eye();
        eye4.setId(4);
        eye4.setEye(2131166776);
        eyes.add(eye4);
        Eye eye5 = new Eye();
        eye5.setId(5);
        eye5.setEye(2131166777);
        eyes.add(eye5);

        // All three flags are read once up front, and the loop then applies the same decision to
        // all thirty entries.
        boolean isInApp = AppPreferences.getInstance().isInApp();
        boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
        boolean isRatingToUnlockYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();

        // If either rating flag or isInApp is true, every entry ends non-VIP. For example, with
        // only isRatingToUnlockDialogYesClicked true, eye11 goes from VIP to non-VIP. When all
        // three are false, the marks set above are returned unchanged, and the loop never sets VIP
        // to true.
        for (Eye eye : eyes) {
            if (isRatingDialogYesClicked || isRatingToUnlockYesClicked) {
                eye.setVip(false);
            }

            if (isInApp) {
                eye.setVip(false);
            }
        }

        return eyes;
    }
}
