/*
 * Checks the main screen. The bottom tabs swap the fragment in ll_fragment_container and tint the
 * selected label with the theme colour. When loading fails, the banner reports a height of 0
 * through MainBannerAdEvent and its container stays hidden. A BillingEvent shows or hides the
 * banner container depending on the in-app flag. Back shows an exit dialog before leaving, the
 * rating prompt appears from the second launch on, and a picked picture goes on to the crop
 * screen. The BannerHeights subscriber is registered for each test in setUp and removed in
 * tearDown.
 */
package com.welteno.barcodescanner.qrcodescanner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.CreateFragment;
import com.welteno.barcodescanner.qrcodescanner.history.HistoryFragment;
import com.welteno.barcodescanner.qrcodescanner.image.CropImageActivity;
import com.welteno.barcodescanner.qrcodescanner.main.view.ExitAppDialog;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;
import com.welteno.barcodescanner.qrcodescanner.scan.ScanFragment;
import com.welteno.barcodescanner.qrcodescanner.settings.SettingsFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.TemplatesFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adevent.MainBannerAdEvent;
import app.util.AppPreferences;
import billing.BillingEvent;
import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Records every reported banner height in posting order, so the last entry is the current one.
     */
    public static class BannerHeights {
        public final List<Integer> heights = new ArrayList<>();

        @Subscribe
        public void onBanner(MainBannerAdEvent event) {
            heights.add(event.getHeight());
        }
    }

    private final BannerHeights banner = new BannerHeights();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // Registered before any activity is built, so heights posted while the screen sets up are
        // caught.
        EventBus.getDefault().register(banner);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from staying on the shared default bus after the test
        // ends.
        EventBus.getDefault().unregister(banner);
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted fragment transactions and callbacks, so callers see a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * An id of 0 reads the current fragment without clicking anything; the idle runs the pending
     * transaction, so findFragmentById returns the new page rather than the old one.
     */
    private Fragment tab(MainActivity main, int id) {
        if (id != 0) {
            main.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
    }

    private int labelColor(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void startsOnScanAndEachTabReplacesThePageAndTintsItsLabel() {
        MainActivity main = start();
        assertTrue(tab(main, 0) instanceof ScanFragment);
        assertEquals(ThemeColors.getThemeColor(), labelColor(main, R.id.iv_scan_label));

        assertTrue(tab(main, R.id.sv_templates) instanceof TemplatesFragment);
        assertTrue(tab(main, R.id.sv_create) instanceof CreateFragment);
        assertTrue(tab(main, R.id.sv_history) instanceof HistoryFragment);
        assertTrue(tab(main, R.id.sv_settings) instanceof SettingsFragment);
        assertEquals(ThemeColors.getThemeColor(), labelColor(main, R.id.iv_settings_label));
        // The scan label, no longer selected, goes back to the secondary text colour.
        assertEquals(main.getResources().getColor(R.color.color_theme_text_secondary), labelColor(main, R.id.iv_scan_label));
    }

    @Test
    public void bannerFailsOnBothUnitsAndAPurchaseHidesIt() {
        MainActivity main = start();
        // get(size - 1) throws if nothing was posted, so this also requires at least one height
        // event; the last one must be 0.
        assertEquals(0, (int) banner.heights.get(banner.heights.size() - 1));
        assertEquals(View.GONE, main.findViewById(R.id.rl_ad_container).getVisibility());

        // With the in-app flag unset, a billing event shows rl_banner_container, a different view
        // from the rl_ad_container checked above.
        new BillingEvent().post();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_banner_container).getVisibility());
        // After the flag is set, a second billing event hides the container, so the flag is read
        // again on each event.
        AppPreferences.getInstance().setInApp(true);
        new BillingEvent().post();
        assertEquals(View.GONE, main.findViewById(R.id.rl_banner_container).getVisibility());
    }

    @Test
    public void backAsksFirstThenLeaves() {
        MainActivity main = start();
        // The first back press only shows the exit dialog; the activity keeps running.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitAppDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());

        // After the dialog is cancelled, the next back press is expected to finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelView).performClick();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRatingPromptShowsOnceFromTheSecondLaunch() {
        // With reset preferences this is a first launch, so no rating dialog is shown.
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);

        // The open count is set to 2 before the next launch, which is expected to show the prompt.
        AppPreferences.getInstance().setAppOpenCount(2);
        start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Clearing the latest dialog keeps the earlier rating dialog from satisfying the check
        // below, so the check shows that a third launch does not show it again.
        ShadowDialog.reset();
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void aPickedPictureGoesOnToTheCropScreen() {
        MainActivity main = start();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The test starts the pick itself with the same request code, so the result goes to the
        // main screen's onActivityResult for the code it handles.
        main.startActivityForResult(new Intent(Intent.ACTION_PICK), 20002);
        // Popping the pick intent here also leaves the crop intent as the next one in the queue.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The picked URI is forwarded unchanged under the IMAGE_URI extra.
        assertEquals(picture, crop.getParcelableExtra("IMAGE_URI"));
    }
}
