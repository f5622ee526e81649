/*
 * Drives SkinActivity under Robolectric through two flows: picking an unlocked skin, and tapping a
 * locked one. Each test builds the activity and then calls grid(), which waits for the skin list
 * to load in the background before any cell is touched. The first test checks that the pick is
 * stored as a skin id and recolours the theme, both status bars and the main screen's label once
 * that screen resumes. The second test checks that the unlock dialog records the rating tap, opens
 * a view intent, and unlocks the cells after the delays have passed.
 */
package com.welteno.barcodescanner.qrcodescanner.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingToUnlockDialog;
import com.welteno.barcodescanner.qrcodescanner.settings.SettingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.AppPreferences;
import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test because both tests read and write AppPreferences.getInstance(), so
        // shared state has to start fresh.
        AppTestSupport.resetSingletons();
    }

    /** The skins load in the background; waits for the grid and lays it out. */
    private RecyclerView grid(SkinActivity skin) throws InterruptedException {
        RecyclerView grid = skin.findViewById(R.id.recyclerView);
        // Polls at most 200 times, 10 ms apart (about two seconds), and stops as soon as the
        // adapter has items. Idling the main looper lets the loaded list reach the adapter; if it
        // never loads, the later asserts fail instead.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A fixed 1080 by 4000 measure and layout binds the cells, so
        // findViewHolderForAdapterPosition has holders for the positions the tests use.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private View item(RecyclerView grid, int position, int id) {
        // The holder is null for a position that was not laid out, which fails with a
        // NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aPickIsStoredAndRecoloursTheApp() throws Exception {
        // Set before the activity starts; with this flag, cell 2 shows no lock icon, which the
        // first grid check relies on.
        AppPreferences.getInstance().setRatingToUnlockDialogYesClicked(true);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The skin screen covers the main screen, as when opened from the settings tab.
        mainController.pause().stop().saveInstanceState(new Bundle());
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class).setup().get();
        RecyclerView grid = grid(skin);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, item(grid, 2, R.id.lockIcon).getVisibility());

        // Adapter position 2 is stored as skin id 3 below.
        item(grid, 2, R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, AppPreferences.getInstance().getSkinId());
        int skin3 = skin.getResources().getColor(R.color.skin_3);
        assertEquals(skin3, ThemeColors.getThemeColor());
        // The main screen's status bar changes too, even though that screen is stopped.
        assertEquals(skin3, main.getWindow().getStatusBarColor());
        assertEquals(skin3, skin.getWindow().getStatusBarColor());
        // Restarting and resuming the main screen shows that the new colour reaches its settings
        // label and that the settings tab stays selected.
        mainController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(skin3, ((TextView) main.findViewById(R.id.iv_settings_label)).getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container) instanceof SettingsFragment);

        skin.findViewById(R.id.btnBack).performClick();
        assertTrue(skin.isFinishing());
    }

    @Test
    public void aLockedSkinOpensTheUnlockDialog() throws Exception {
        // No rating flag is set here, so cell 0 is open and cell 1 is locked.
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class).setup().get();
        RecyclerView grid = grid(skin);
        assertEquals(View.INVISIBLE, item(grid, 0, R.id.lockIcon).getVisibility());
        View lock = item(grid, 1, R.id.lockIcon);
        assertEquals(View.VISIBLE, lock.getVisibility());

        // The click goes to the lock icon itself, not to the cell container.
        lock.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingToUnlockDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateUsView).performClick();

        assertTrue(AppPreferences.getInstance().isRatingToUnlockDialogYesClicked());
        assertEquals(1, AppPreferences.getInstance().getSkinId());
        // rating_to_play is on: the store listing opens, and the skins unlock after the delays.
        assertEquals(Intent.ACTION_VIEW, shadowOf(skin).getNextStartedActivity().getAction());
        // Advances the main looper's clock by 1600 ms so the delayed unlock posts run; the grid is
        // then re-waited and laid out again before the lock is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        grid = grid(skin);
        assertEquals(View.INVISIBLE, item(grid, 1, R.id.lockIcon).getVisibility());
    }
}
