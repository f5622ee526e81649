/*
 * Hosts the create fragment in a bare AppCompatActivity and checks its two-page pager, the tab
 * titles and the type grids on each page. It then binds and taps one QR grid cell to confirm that
 * it starts the Wi-Fi create screen. The grids fill on a background task, so the static awaitGrid
 * helper polls each page's RecyclerView by sleeping and draining the main looper. The main looper
 * must also be idled after the fragment is committed and before the pager is read.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.adapter.CreateCodeRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapter.CreatePagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity is built, so each test starts from the
        // state resetSingletons leaves.
        AppTestSupport.resetSingletons();
    }

    /** The grids load on a background task; waits until its result reaches the adapter. */
    static CreateCodeRecyclerAdapter awaitGrid(Fragment page, int gridId) throws InterruptedException {
        RecyclerView grid = page.requireView().findViewById(gridId);
        // At most 500 rounds of a 10 ms sleep, roughly five seconds. The sleep lets the background
        // load finish, and idle() runs the main-looper messages that hand its result to the
        // adapter. If the grid is still empty after the last round, the adapter is returned anyway
        // and the count assertions fail.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (CreateCodeRecyclerAdapter) grid.getAdapter();
    }

    @Test
    public void createTabShowsTheQrAndBarcodeGridsAndATapOpensTheTypeScreen() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreateFragment fragment = CreateFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView works at once; the idle()
        // that follows runs work the fragment posted while its views were set up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        CreatePagerAdapter pages = (CreatePagerAdapter) ((ViewPager) fragment.requireView().findViewById(R.id.pager)).getAdapter();
        assertEquals(2, pages.getCount());
        SmartTabLayout tabs = fragment.requireView().findViewById(R.id.tabLayout);
        assertEquals(host.getString(R.string.dialog_select_qr_code_type), ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals(host.getString(R.string.dialog_select_barcode_type), ((TextView) tabs.getTabAt(1)).getText().toString());

        // The two pages use different grid ids: recycler_view on the QR page and create_recycler
        // on the barcode page.
        CreateCodeRecyclerAdapter qrTypes = awaitGrid(pages.getItem(0), R.id.recycler_view);
        CreateCodeRecyclerAdapter barcodeTypes = awaitGrid(pages.getItem(1), R.id.create_recycler);
        // Pins the sizes of both type lists and two positions: Wi-Fi sits at QR position 2, and
        // EAN-13 is the first barcode type.
        assertEquals(28, qrTypes.getItemCount());
        assertEquals(12, barcodeTypes.getItemCount());
        assertEquals(R.string.type_wifi, qrTypes.getItem(2).getName());
        assertEquals(R.string.format_ean_13, barcodeTypes.getItem(0).getName());

        RecyclerView grid = pages.getItem(0).requireView().findViewById(R.id.recycler_view);
        // A holder is created and bound by hand, so position 2 gets a row without waiting for
        // layout; the label check confirms the binding before the click.
        CreateCodeRecyclerAdapter.ViewHolder holder = qrTypes.onCreateViewHolder(grid, 0);
        qrTypes.onBindViewHolder(holder, 2);
        assertEquals(host.getString(R.string.type_wifi), ((TextView) holder.itemView.findViewById(R.id.tv_label)).getText().toString());
        holder.itemView.performClick();
        // A fragment starts activities through its host, so the recorded intent is read from the
        // host's shadow.
        assertEquals(CreateWiFiActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
