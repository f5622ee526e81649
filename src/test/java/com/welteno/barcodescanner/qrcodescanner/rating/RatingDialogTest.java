/*
 * Checks the rating dialog's rate button. Building the dialog records a show time in
 * AppPreferences, and clicking rate dismisses it, sets both yes flags and starts a VIEW intent. A
 * RatingFinishEvent is posted only after a delay. Finishes collects those events from the default
 * EventBus.
 */
package com.welteno.barcodescanner.qrcodescanner.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPreferences;
import event.RatingFinishEvent;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    public static class Finishes {
        public final List<RatingFinishEvent> seen = new ArrayList<>();

        @Subscribe
        public void onFinish(RatingFinishEvent event) {
            seen.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void rateSetsBothFlagsOpensTheStoreAndReportsTheFinishLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatingDialog dialog = new RatingDialog(activity);
        // The stored show time must already differ from -1 once the dialog is constructed, before
        // show() is called.
        assertNotEquals(-1, AppPreferences.getInstance().getRatingDialogShowTime());
        dialog.show();
        Finishes finishes = new Finishes();
        // Registered after show, so only events caused by the click are recorded.
        EventBus.getDefault().register(finishes);

        dialog.findViewById(R.id.rateUsView).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppPreferences.getInstance().isRatingDialogYesClicked());
        assertTrue(AppPreferences.getInstance().isRatingToUnlockDialogYesClicked());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // No finish event yet: it is not posted during the click itself.
        assertTrue(finishes.seen.isEmpty());

        // idleFor advances the main-looper clock by 500 ms and runs the delayed work due by then;
        // exactly one finish event must have arrived within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EventBus.getDefault().unregister(finishes);
        assertEquals(1, finishes.seen.size());
    }
}
