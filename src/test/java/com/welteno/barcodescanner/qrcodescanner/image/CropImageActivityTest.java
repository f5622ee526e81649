/*
 * Runs the gallery-picking path with real pixels. The scan page's gallery button asks for a
 * picture with request code 20002, and the test answers with a file URI. The main screen then
 * starts the crop activity, which the test builds from that intent before pressing its scan
 * button. Depending on the picture, the crop screen either opens the result screen or shows a
 * not-found dialog. Pictures are drawn by ScanTestSupport.writeCode into a temporary folder that
 * JUnit creates for each test and deletes afterward.
 */
package com.welteno.barcodescanner.qrcodescanner.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.scanPage;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.startMain;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.writeCode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;
import com.welteno.barcodescanner.qrcodescanner.scan.result.view.ScanResultNotFoundDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A picture picked from the scan page's gallery button is cropped and decoded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    /** Picks the file through the scan page and presses the crop screen's scan button. */
    private CropImageActivity pickAndCrop(File picture) {
        // Builds the main screen through ScanTestSupport, so that scanPage can then locate the
        // scan fragment.
        MainActivity main = startMain(true);
        scanPage(main).requireView().findViewById(R.id.scan_btn_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The pick must use the request code the main screen handles;
        // aPickedPictureGoesOnToTheCropScreen in MainActivityTest uses the same number.
        assertEquals(20002, pick.requestCode);
        // receiveResult passes the result to the main screen's onActivityResult, as if the picker
        // had returned this file.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        // Empties the main screen's queue of started intents once the crop intent has been taken
        // from it.
        shadowOf(main).clearNextStartedActivities();
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Decoding may post work, so the looper is idled before returning; only after that has the
        // result screen been started or the dialog been shown.
        activity.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedCodeOpensTheResultScreen() throws Exception {
        File picture = folder.newFile("picked.png");
        // Draws a picture that carries this WiFi payload as a QR code; the blank case below passes
        // zeros and null text instead.
        writeCode(picture, 400, 300, 200, 150, 200, "WIFI:S:home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        CropImageActivity activity = pickAndCrop(picture);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The image path is expected to tag the result with origin value 2, which differs from the
        // 4 and 5 sent by the history lists.
        assertEquals(2, result.getIntExtra("SCAN_RESULT_FROM", 0));
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ScanResultActivity.currentCode.getRawValue());
        // The crop screen is expected to finish once it hands off to the result screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureWithoutACodeSaysSo() throws Exception {
        File picture = folder.newFile("blank.png");
        // Null text and zero arguments produce a picture in which no code is drawn.
        writeCode(picture, 400, 300, 0, 0, 0, null, BarcodeFormat.QR_CODE);
        CropImageActivity activity = pickAndCrop(picture);
        // No activity is started; the latest dialog must be the not-found dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScanResultNotFoundDialog);
    }
}
