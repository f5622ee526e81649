/*
 * Drives the scan tab of MainActivity under Robolectric: the switch between the no-permission and
 * camera pages, decoding of generated codes, torch and zoom, banner resizing, and beep or vibrate
 * feedback. Each test starts the activity through ScanTestSupport and writes a picture with a code
 * placed in the scan frame. It names that file in the BaseCameraScan.PICTURE_PROPERTY system
 * property, then advances the main looper one frame interval at a time with nextFrame. Results are
 * read from the next started activity, from ScanResultActivity.currentCode and from
 * AppPreferences. The property is process-wide, so tearDown clears it after every test.
 */
package com.welteno.barcodescanner.qrcodescanner.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.camera;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.field;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.nextFrame;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.pointCameraAt;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.startMain;
import static com.welteno.barcodescanner.qrcodescanner.scan.ScanTestSupport.writeCode;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import adevent.MainBannerAdEvent;
import app.util.AppPreferences;

import com.google.zxing.BarcodeFormat;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.king.mlkit.vision.camera.CameraScan;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.main.MainActivity;
import com.welteno.barcodescanner.qrcodescanner.permission.view.CameraPermissionDialog;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;

import permission.CameraPermissionChecker;
import java.time.Duration;

import settingsevent.BeepEvent;
import settingsevent.VibrateEvent;

/** The scan tab as MainActivity shows it; camera frames come from the camera stand-in's picture file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanFragmentTest {

    /**
     * Gives each test its own directory for picture files, which JUnit deletes after the test, so
     * names like qr.png can repeat across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by startScanTab or directly in a test; scanPage reads the tab from it, so it must be set
     * before scanPage is called.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        // Without this, a later test would start with the last picture still named, and its camera
        // could decode a code that test never wrote.
        System.clearProperty(BaseCameraScan.PICTURE_PROPERTY);
    }

    /**
     * Grants or denies the camera permission, starts MainActivity with its looper idled, and
     * returns whichever page the scan tab's child fragment manager shows at that moment.
     */
    private Fragment startScanTab(boolean cameraGranted) {
        activity = startMain(cameraGranted);
        return ScanTestSupport.scanPage(activity);
    }

    private Fragment scanPage() {
        return ScanTestSupport.scanPage(activity);
    }

    @Test
    public void permissionPagesFollowTheCameraPermission() {
        // Without the permission the scan tab shows the no-permission page.
        Fragment page = startScanTab(false);
        assertTrue(page instanceof ScanNoCameraPermissionFragment);

        // The first tap on the row asks the system for the camera permission; the shadow activity
        // records the request instead of showing a prompt.
        page.requireView().findViewById(R.id.import_menu_btn_start).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // refused for good: the row then leads to the settings page
        activity.onRequestPermissionsResult(CameraPermissionChecker.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        page.requireView().findViewById(R.id.import_menu_btn_start).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CameraPermissionDialog);

        // The gallery button works even without camera permission; it starts a picker for a result
        // with request code 20002.
        page.requireView().findViewById(R.id.scan_btn_gallery).performClick();
        assertEquals(20002, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // The app-level grant is set before the GRANTED result is delivered, so any check of the
        // real permission made while handling the result sees the same answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(CameraPermissionChecker.REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The swap to the camera page goes through posted work, which runs only when the main
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanPage() instanceof ScanHasCameraPermissionFragment);
    }

    @Test
    public void dismissedRequestIsFollowedByTheSystemPromptAgain() {
        Fragment page = startScanTab(false);
        page.requireView().findViewById(R.id.import_menu_btn_start).performClick();
        // dismissed without an answer: Android delivers empty arrays
        activity.onRequestPermissionsResult(CameraPermissionChecker.REQUEST_CODE, new String[0], new int[0]);

        // A second tap after the empty result must not count as a refusal: the do-not-ask flag
        // stays false and no app dialog appears.
        page.requireView().findViewById(R.id.import_menu_btn_start).performClick();
        assertFalse(AppPreferences.getInstance().isDoNotAskCameraPermissionAgain());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CameraPermissionDialog);
    }

    @Test
    public void qrFrameOpensResultAndIsSavedToHistory() throws Exception {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        // The vCard has an FN and a URL line; pointCameraAt centres the code in the scan frame at
        // three quarters of the frame's width.
        pointCameraAt(scan, folder.newFile("qr.png"), "BEGIN:VCARD\nVERSION:3.0\nFN:Ada Lovelace\nURL:https://example.org\nEND:VCARD", BarcodeFormat.QR_CODE);
        // One frame interval is enough for a QR code, which is accepted on its first read, unlike
        // the EAN-13 codes below.
        nextFrame();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The scanner passes source 1, the value ScanResultActivityTest also uses for a fresh
        // scan.
        assertEquals(1, result.getIntExtra("SCAN_RESULT_FROM", 0));
        assertTrue(ScanResultActivity.currentCode.isQrCode());
        // the vCard parts land in their slots: the formatted name, the urls
        assertEquals("Ada Lovelace", ScanResultActivity.currentCode.getContactInfo().getName().getFormattedName());
        assertEquals("https://example.org", ScanResultActivity.currentCode.getContactInfo().getUrls().get(0));

        // The history entry can appear after nextFrame returns, so the test polls the stored scan
        // list every 20 ms for up to 5000 ms; the final assertion fails if it never appeared.
        long deadline = System.currentTimeMillis() + 5000;
        while (!AppPreferences.getInstance().getScanList().contains("Ada Lovelace") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(AppPreferences.getInstance().getScanList().contains("Ada Lovelace"));
    }

    @Test
    public void aQuickPauseAndResumeKeepsTheCameraScanning() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This test keeps the ActivityController so it can pause and resume the activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) scanPage();
        // A null text writes a blank white picture, so the frames around the pause yield no
        // result.
        pointCameraAt(scan, folder.newFile("blank.png"), null, BarcodeFormat.QR_CODE);
        controller.pause().resume();
        nextFrame();
        nextFrame();

        // Only the picture changes here; if analysis had stopped at the pause, no result activity
        // would start on the next frame.
        pointCameraAt(scan, folder.newFile("qr.png"), "https://example.com/back", BarcodeFormat.QR_CODE);
        nextFrame();
        assertEquals(ScanResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productCodeIsAcceptedOnlyWhenReadTwiceInARow() throws Exception {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        // An EAN-13 read once gives no result, because product codes need the same value on two
        // consecutive frames.
        pointCameraAt(scan, folder.newFile("ean.png"), "4006381333931", BarcodeFormat.EAN_13);
        nextFrame();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A different value does not complete the pair: the previous read was 4006381333931, so
        // 5901234123457 counts as a first read.
        pointCameraAt(scan, folder.newFile("ean2.png"), "5901234123457", BarcodeFormat.EAN_13);
        nextFrame();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same picture read again matches the previous frame, so this third frame opens the
        // result with 5901234123457.
        nextFrame();
        assertEquals(ScanResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5901234123457", ScanResultActivity.currentCode.getRawValue());
        assertEquals(BarcodeFormat.EAN_13, ScanResultActivity.currentCode.getBarcodeFormat());
    }

    @Test
    public void codeOutsideTheFrameIsIgnored() throws Exception {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        File file = folder.newFile("corner.png");
        // The code is centred 60 px from the left and bottom edges at width 100, in the lower-left
        // corner. The file is written directly, because pointCameraAt would centre it in the
        // frame.
        writeCode(file, scan.getPreviewWidth(), scan.getPreviewHeight(), 60, scan.getPreviewHeight() - 60, 100, "outside", BarcodeFormat.QR_CODE);
        System.setProperty(BaseCameraScan.PICTURE_PROPERTY, file.getAbsolutePath());
        // Two frames pass, and neither may start an activity, since the code lies outside the scan
        // rectangle.
        nextFrame();
        nextFrame();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void torchAndZoomControlTheCamera() throws Exception {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        // The tab's analyzer field, read by reflection, is the CameraScan whose torch and zoom
        // state the assertions check.
        CameraScan<?> camera = camera(scan);
        SeekBar slider = scan.requireView().findViewById(R.id.zoomSeekBar);
        // The slider has 8 positions, 0 to 7.
        assertEquals(7, slider.getMax());

        scan.requireView().findViewById(R.id.scan_btn_flash).performClick();
        assertTrue(camera.isTorchEnabled());
        scan.requireView().findViewById(R.id.scan_btn_flash).performClick();
        assertFalse(camera.isTorchEnabled());

        // In, in, out leaves progress 1; the zoom ratio is progress plus one, so progress 1 gives
        // 2x.
        scan.requireView().findViewById(R.id.scan_btn_zoom_in).performClick();
        scan.requireView().findViewById(R.id.scan_btn_zoom_in).performClick();
        scan.requireView().findViewById(R.id.scan_btn_zoom_out).performClick();
        assertEquals(1, slider.getProgress());
        assertEquals(2f, camera.getCamera().getCameraInfo().getZoomState().getValue().getZoomRatio(), 0f);

        // Calls the listener as a user drag would, with fromUser true: position 5 gives ratio 6.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 5, true);
        assertEquals(5, slider.getProgress());
        assertEquals(6f, camera.getCamera().getCameraInfo().getZoomState().getValue().getZoomRatio(), 0f);
    }

    @Test
    public void bannerHeightMovesTheFrameUp() {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        int frameTop = scan.getScanRect().top;
        int height = scan.getPreviewHeight();
        // A 100 px banner shrinks the preview by exactly 100 px, and the scan frame, placed in the
        // smaller preview, moves up.
        new MainBannerAdEvent(100).publish();
        assertEquals(height - 100, scan.getPreviewHeight());
        assertTrue(scan.getScanRect().top < frameTop);
    }

    @Test
    public void beepAndVibrateFollowTheSettingsEvents() throws Exception {
        ScanHasCameraPermissionFragment scan = (ScanHasCameraPermissionFragment) startScanTab(true);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Reaches the SoundPool through presenter.historyStore.soundPool by reflection, so its
        // shadow can report which sounds were played.
        ShadowSoundPool sounds = shadowOf((SoundPool) field(field(field(scan, "presenter"), "historyStore"), "soundPool"));
        // Batch mode keeps the scan on the tab and counts results in resultText instead of opening
        // the result page, so a second code can be read in the same test.
        scan.requireView().findViewById(R.id.scan_btn_batch).performClick();

        pointCameraAt(scan, folder.newFile("one.png"), "one", BarcodeFormat.QR_CODE);
        nextFrame();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(sounds.wasResourcePlayed(R.raw.beep));

        // Advances the main looper one second, so the first vibration and any wait after the first
        // result have passed before the settings change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sounds.clearPlayed();
        // The stored values are paired with BeepEvent and VibrateEvent posts, the same events the
        // settings page sends on a toggle (see SettingsFragmentTest).
        AppPreferences.getInstance().setBeep(false);
        AppPreferences.getInstance().setVibrate(false);
        new BeepEvent().post();
        new VibrateEvent().post();
        pointCameraAt(scan, folder.newFile("two.png"), "two", BarcodeFormat.QR_CODE);
        nextFrame();
        // The count of 2 shows the second code was read, so the missing beep and vibration come
        // from the settings and not from a skipped scan.
        assertEquals("2", ((TextView) scan.requireView().findViewById(R.id.resultText)).getText().toString());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(sounds.wasResourcePlayed(R.raw.beep));
    }
}
