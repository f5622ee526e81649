/*
 * Runs as one Robolectric test: each screen is built with its intent, settled, then captured as a
 * numbered PNG and text file. The loop reads the activities the current screen has started, skips
 * implicit intents, and hands each in-app one to open. The screen's class name then picks its
 * scripted clicks. settle advances real time and the main looper between steps so that clicks,
 * loads and camera frames take effect before a capture. The tour ends when a screen starts nothing
 * more, or when it is neither the guide nor the main screen.
 */
package com.welteno.barcodescanner.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.mlkit.vision.camera.BaseCameraScan;
import com.welteno.barcodescanner.qrcodescanner.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The README's start command: starts the real Application and LauncherActivity, follows the app's
 * own navigation (the guide's "next" button, each main tab, then the scan tab with the camera allowed,
 * whose frames come from the picture named by qrscanner.camera.picture, and the result screen it
 * opens) and writes a PNG and the visible texts of every screen it reaches into target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    /**
     * Output folder, from the start.dir system property; the default is relative to the working
     * directory.
     */
    private final File out = new File(System.getProperty("start.dir", "target/start"));
    /**
     * Counts captures; its value prefixes each file name so the files sort in the order they were
     * taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        capture(activity, "launcher");
        // Only the current screen's queue of started intents is read, so an intent still queued on
        // a screen already left behind is never opened.
        while (true) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component names no class of the app, such as one for another app's
            // screen; it is logged and the next one is read.
            while (next != null && next.getComponent() == null) {
                System.out.println("start: outside the app: " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            activity = open(next);
            String name = activity.getClass().getSimpleName();
            capture(activity, name);
            if (name.equals("GuideActivity")) {
                View nextButton = activity.findViewById(R.id.runGuideButton);
                // The guide's first page was captured on arrival, and these two clicks capture
                // pages 2 and 3. The fourth click below leaves the guide without a capture, and
                // the next loop round picks up the screen it starts.
                for (int page = 2; page <= 3; page++) {
                    nextButton.performClick();
                    settle();
                    capture(activity, name + "-page" + page);
                }
                nextButton.performClick();
                settle();
            } else if (name.equals("MainActivity")) {
                for (String tab : new String[]{"sv_templates", "sv_create", "sv_history", "sv_settings", "sv_scan"}) {
                    clickTab(activity, tab);
                    capture(activity, name + "-" + tab);
                }
                // The person allows the camera; the camera stand-in's frames are the picture the
                // setting names (a QR code of a web address when none is given).
                shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                // Only set when absent, so a picture named on the command line is kept; the
                // property then stays set for the rest of the run.
                if (System.getProperty(BaseCameraScan.PICTURE_PROPERTY) == null) {
                    System.setProperty(BaseCameraScan.PICTURE_PROPERTY, writeQrPicture("https://example.com/start"));
                }
                // Leaves and re-enters the scan tab so the page is shown again with the permission
                // granted before the live capture.
                clickTab(activity, "sv_history");
                clickTab(activity, "sv_scan");
                capture(activity, name + "-live-scan");
            } else {
                break;
            }
        }
    }

    private void clickTab(Activity activity, String tab) {
        // The tab names are resource id names looked up at run time; an unknown name gives 0,
        // findViewById finds no view and the click throws.
        int id = activity.getResources().getIdentifier(tab, "id", activity.getPackageName());
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Draws the text as a 400x400 black-on-white QR code, saves it as camera.png in the output
     * folder and returns its absolute path for the picture property.
     */
    private String writeQrPicture(String text) throws Exception {
        // a wide quiet zone keeps the code inside the scan frame
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.MARGIN, 14));
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(out, "camera.png");
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file.getAbsolutePath();
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets background loads finish and the main thread run what is due in the next second. */
    private static void settle() {
        // Ten rounds of 30 ms real sleep plus 100 ms of looper time: about 300 ms of wall time for
        // background threads and one second of main-thread clock.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The counter is raised before use, so the first capture is 01-launcher and later ones 02,
        // 03 and so on.
        String base = String.format("%02d-%s", ++shot, name);
        // A view not yet laid out has width or height 0, which createBitmap refuses; the floor of
        // 1 still yields a file.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter txt = new PrintWriter(new File(out, base + ".txt"), "UTF-8")) {
            for (String text : texts) {
                txt.println(text);
            }
        }
        System.out.println("start: " + base + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown, itself or through a hidden parent, drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and so are text views wholly clipped off screen, whose global
        // visible rect is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
