/*
 * Checks the history screen's three list pages, each seeded from a JSON string stored in
 * AppPreferences. page lazily builds the main activity and switches it to the history tab once,
 * then selects a pager page and returns that fragment's view. tapFirst lays the page out so its
 * rows are bound, checks that two items show and the empty view is hidden, taps the first row and
 * returns the intent it started. Tests must store the lists before the first page call, because
 * that call is what builds the activity.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;
import com.welteno.barcodescanner.qrcodescanner.history.adapter.HistoryPagerAdapter;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Two entries with times 2000 and 1000; the tests expect "newer" at position 0, so the row
     * text shows which entry comes first.
     */
    private static final String TWO_CODES = "[{\"format\":256,\"valueType\":7,\"id\":\"2\",\"rawValue\":\"newer\",\"time\":2000},"
            + "{\"format\":256,\"valueType\":7,\"id\":\"1\",\"rawValue\":\"older\",\"time\":1000}]";

    /**
     * Cached across page calls within one test, so every page comes from the same activity; JUnit
     * creates a fresh test instance per test, so it starts out null each time.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    private View page(int index) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.sv_history).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pager = main.findViewById(R.id.historyViewPager);
        // Passing false switches pages without a smooth scroll; the idle then lets the fragment
        // build its view before requireView, which throws if the view does not exist yet.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((HistoryPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    private Intent tapFirst(int index) {
        View page = page(index);
        RecyclerView list = page.findViewById(R.id.historyRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.historyEmptyView).getVisibility());
        // Robolectric does not lay views out on its own; without this exact 1080x1920 measure and
        // layout, findViewHolderForAdapterPosition(0) would return null.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.typeTextView)).getText().toString().contains("newer"));
        first.performClick();
        // The intent is read from the host activity, since the fragments' taps start activities
        // that are recorded on it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachListShowsItsCodesNewestFirstAndATapOpensTheResult() {
        // Stored before tapFirst first builds the activity; the same two entries go into all three
        // lists.
        AppPreferences.getInstance().setScanList(TWO_CODES);
        AppPreferences.getInstance().setCreateList(TWO_CODES);
        AppPreferences.getInstance().setFavoriteList(TWO_CODES);

        Intent scan = tapFirst(0);
        assertEquals(ScanResultActivity.class.getName(), scan.getComponent().getClassName());
        // The scan and favorite pages open the same result screen and differ only in this extra,
        // which is 4 here and 5 below.
        assertEquals(4, scan.getIntExtra("SCAN_RESULT_FROM", 0));
        // The tapped code is read back from ScanResultActivity's static currentCode field.
        assertEquals("newer", ScanResultActivity.currentCode.getRawValue());

        Intent create = tapFirst(1);
        assertEquals(CreateResultActivity.class.getName(), create.getComponent().getClassName());

        Intent favorite = tapFirst(2);
        assertEquals(ScanResultActivity.class.getName(), favorite.getComponent().getClassName());
        assertEquals(5, favorite.getIntExtra("SCAN_RESULT_FROM", 0));
    }

    @Test
    public void eachListWithNothingStoredShowsTheEmptyState() {
        // After the reset nothing is stored, so each of the three pages is expected to show zero
        // items and a visible empty view.
        for (int i = 0; i < 3; i++) {
            View page = page(i);
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.historyRecyclerView)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.historyEmptyView).getVisibility());
        }
    }
}
