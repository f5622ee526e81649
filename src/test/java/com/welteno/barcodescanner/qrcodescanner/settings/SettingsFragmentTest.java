/*
 * Tests the settings tab of MainActivity: the vibrate, beep and auto-copy toggles, the search
 * engine dialog, the share and feedback choosers, and the purchase entry. settings() starts the
 * activity and opens the tab. An Events subscriber on the default EventBus records, in order, the
 * VibrateEvent and BeepEvent the toggles post. Stored values are read back through AppPreferences
 * and SearchEngineNames, and each toggle's state through the resource id of its icon's drawable.
 */
package com.welteno.barcodescanner.qrcodescanner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.settings.view.SearchEngineSelectDialog;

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

import app.util.AppPreferences;
import app.util.SearchEngineNames;
import billing.BillingEvent;
import settingsevent.BeepEvent;
import settingsevent.VibrateEvent;
import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Subscriber that collects events in arrival order, so tests can check both their type and
     * their position.
     */
    public static class Events {
        public final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void onVibrate(VibrateEvent event) {
            seen.add(event);
        }

        @Subscribe
        public void onBeep(BeepEvent event) {
            seen.add(event);
        }
    }

    private final Events events = new Events();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // The default EventBus is shared by the whole process, so the recorder is registered per
        // test and unregistered in tearDown; an instance left registered would keep collecting
        // later tests' events.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private View settings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the settings tab, then idles the main looper so the tab's fragment transaction runs
        // before the page is looked up.
        main.findViewById(R.id.sv_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container).requireView();
    }

    private int icon(View page, int id) {
        // Reads back which drawable resource the icon was created from, which tells a checked
        // toggle from an unchecked one.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesStoreTheirValueAndTellTheScanner() {
        View page = settings();
        // With fresh preferences, vibrate shows as checked and auto copy as unchecked.
        assertEquals(ThemeColors.getCheckedIcon(), icon(page, R.id.firstPersonImage));
        assertEquals(R.drawable.notice_main_normal, icon(page, R.id.thirdPersonImage));

        // Each tap flips the stored value, swaps the icon and posts the matching event; vibrate
        // goes from on to off, and its event is the first seen.
        page.findViewById(R.id.btnVibration).performClick();
        assertFalse(AppPreferences.getInstance().isVibrate());
        assertEquals(R.drawable.notice_main_normal, icon(page, R.id.firstPersonImage));
        assertTrue(events.seen.get(0) instanceof VibrateEvent);

        page.findViewById(R.id.btnOpen).performClick();
        assertFalse(AppPreferences.getInstance().isBeep());
        assertTrue(events.seen.get(1) instanceof BeepEvent);

        // Auto copy starts off, so its tap turns it on and the checked icon appears.
        page.findViewById(R.id.btnQuickScan).performClick();
        assertTrue(AppPreferences.getInstance().isAutoCopy());
        assertEquals(ThemeColors.getCheckedIcon(), icon(page, R.id.thirdPersonImage));
    }

    @Test
    public void theSearchEngineChoiceIsStoredAndNamed() {
        View page = settings();
        TextView engine = page.findViewById(R.id.tvFifthPersonName);
        assertEquals("Baidu", engine.getText().toString());

        page.findViewById(R.id.btnSearch).performClick();
        SearchEngineSelectDialog dialog = (SearchEngineSelectDialog) ShadowDialog.getLatestDialog();
        // Picking Google closes the dialog, stores 5, and updates both the row label and what
        // SearchEngineNames returns, including the URL template with %s for the query.
        dialog.findViewById(R.id.btnGoogle).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(5, AppPreferences.getInstance().getSearchEngine());
        assertEquals("Google", engine.getText().toString());
        assertEquals("Google", SearchEngineNames.getSearchEngineName());
        assertEquals("https://www.google.com/search?q=%s", SearchEngineNames.getSearchEngineDescription());
    }

    @Test
    public void shareAndFeedbackStartTheirChoosers() {
        View page = settings();
        page.findViewById(R.id.btnShare).performClick();
        // Both buttons start a chooser, so the intent under test is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.btnFeedback).performClick();
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
    }

    @Test
    public void thePurchaseEntryLeavesInAppUnsetAndHidesOnceBought() {
        View page = settings();
        View entry = page.findViewById(R.id.settingsLayout);
        assertEquals(View.VISIBLE, entry.getVisibility());

        // Tapping the entry and idling does not set the in-app flag, and a BillingEvent with the
        // flag still false keeps the entry visible.
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance().isInApp());
        new BillingEvent().post();
        assertEquals(View.VISIBLE, entry.getVisibility());

        // Only once the flag is stored as true does the next BillingEvent hide the entry.
        AppPreferences.getInstance().setInApp(true);
        new BillingEvent().post();
        assertEquals(View.GONE, entry.getVisibility());
    }
}
