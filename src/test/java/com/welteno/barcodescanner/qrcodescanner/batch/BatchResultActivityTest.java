/*
 * Drives batch scanning through the shared scan helpers. The camera is pointed at generated
 * pictures, frames are fed one by one and the on-screen count is checked after each. The confirmed
 * batch then opens a list, and that list's second row opens the result screen with that code.
 */
package com.welteno.barcodescanner.qrcodescanner.batch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.nextFrame;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.pointCameraAt;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.scanPage;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.startMain;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.ScanHasCameraPermissionFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Batch mode of the scan page, then the batch list it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchResultActivityTest {

    /**
     * Holds the pictures the camera is pointed at; the files are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        // The camera picture is a system property; clearing it keeps this test's picture from
        // reaching later tests.
        System.clearProperty(BaseCameraScan.PICTURE_PROPERTY);
    }


    @Test
    public void batchCollectsTwoCodesDropsARepeatAndOpensThemFromTheList() throws Exception {
        MainActivity activity = startMain(true);
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) scanPage(activity);
        TextView count = scan.requireView().findViewById(R.id.resultText);
        scan.requireView().findViewById(R.id.scan_btn_batch).performClick();

        pointCameraAt(scan, folder.newFile("a.png"), "first", BarcodeFormat.QR_CODE);
        // The count is read after each nextFrame, so each assertion covers exactly one more frame.
        nextFrame();
        assertEquals("1", count.getText().toString());
        // A second frame of the same code leaves the count at 1: a repeat is not added.
        nextFrame();
        assertEquals("1", count.getText().toString());
        pointCameraAt(scan, folder.newFile("b.png"), "second", BarcodeFormat.QR_CODE);
        nextFrame();
        assertEquals("2", count.getText().toString());

        scan.requireView().findViewById(R.id.scan_btn_confirm).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchResultActivity.class.getName(), list.getComponent().getClassName());

        BatchResultActivity batch = Robolectric.buildActivity(BatchResultActivity.class, list).setup().get();
        RecyclerView rows = batch.findViewById(R.id.recycler_result_view);
        // Measured and laid out by hand at 480x800 so the list creates row views; without it
        // getChildAt below would find no rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row index 1 is the second code scanned, which the last assertion checks through the
        // static currentCode.
        rows.getChildAt(1).performClick();
        Intent result = shadowOf(batch).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The list marks where the result came from with the value 3; 0 is only the default when
        // the extra is missing.
        assertEquals(3, result.getIntExtra("SCAN_RESULT_FROM", 0));
        assertEquals("second", ScanResultActivity.currentCode.getRawValue());
    }
}
