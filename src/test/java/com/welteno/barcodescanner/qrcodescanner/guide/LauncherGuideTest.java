/*
 * Checks start-up routing and the onboarding guide. The launcher counts app opens in
 * AppPreferences and sends the user to the guide until the guide-finished flag is set, and to the
 * main screen after that. The guide is expected to have three pages, step through them with its
 * run button, and set that flag when it completes or is skipped. Each test starts from reset
 * singletons, so the flags and counters begin empty.
 */
package com.welteno.barcodescanner.qrcodescanner.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.launcher.LauncherActivity;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.viewpager2.widget.ViewPager2;
import app.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LauncherGuideTest {

    @Before
    public void setUp() throws Exception {
        // The first-start test expects an open count of exactly 1, which holds only if the counter
        // starts from its reset value.
        AppTestSupport.resetSingletons();
    }

    @Test
    public void firstStartCountsTheOpenAndShowsTheGuide() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // getNextStartedActivity removes and returns the intent the launcher started; if nothing
        // was started it returns null and the next line fails with a NullPointerException rather
        // than an assertion.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(1, AppPreferences.getInstance().getAppOpenCount());
    }

    @Test
    public void laterStartsGoToTheMainScreen() {
        // Setting the flag before the launcher is built is what makes it choose the main screen
        // instead of the guide.
        AppPreferences.getInstance().setGuideFinished(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nextWalksThroughThreePagesThenFinishesTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());

        guide.findViewById(R.id.runGuideButton).performClick();
        // The page change is posted to the main looper, so the looper is idled before the current
        // item and the indicator are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // getCreatedFromResId reports which drawable resource the second indicator's background
        // came from, showing that the enabled style moved to page index 1.
        assertEquals(R.drawable.indicator_enable,
                shadowOf(guide.findViewById(R.id.secondIndicator).getBackground()).getCreatedFromResId());

        // From index 1, one press is expected to reach the last page and the next to end the
        // guide, so three presses in all finish the three pages.
        guide.findViewById(R.id.runGuideButton).performClick();
        guide.findViewById(R.id.runGuideButton).performClick();

        assertTrue(AppPreferences.getInstance().isGuideFinish());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipFinishesTheGuideAtOnce() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Skip is pressed on the first page, without stepping through the others.
        guide.findViewById(R.id.skip).performClick();

        assertTrue(AppPreferences.getInstance().isGuideFinish());
        assertTrue(guide.isFinishing());
    }
}
