package com.welteno.barcodescanner.qrcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the real Application and LauncherActivity, follows the app's
 * own navigation (the guide's "next" button, then each main tab) and writes a PNG and the visible
 * texts of every screen it reaches into target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    private final File out = new File(System.getProperty("start.dir", "target/start"));
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        capture(activity, "launcher");
        while (true) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = open(next);
            String name = activity.getClass().getSimpleName();
            capture(activity, name);
            if (name.equals("GuideActivity")) {
                View nextButton = activity.findViewById(R.id.runGuideButton);
                for (int page = 2; page <= 3; page++) {
                    nextButton.performClick();
                    idle();
                    capture(activity, name + "-page" + page);
                }
                nextButton.performClick();
                idle();
            } else if (name.equals("MainActivity")) {
                for (String tab : new String[]{"sv_templates", "sv_create", "sv_history", "sv_settings", "sv_scan"}) {
                    int id = activity.getResources().getIdentifier(tab, "id", activity.getPackageName());
                    activity.findViewById(id).performClick();
                    idle();
                    capture(activity, name + "-" + tab);
                }
                break;
            }
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void capture(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        String base = String.format("%02d-%s", ++shot, name);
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
        if (!view.isShown()) {
            return;
        }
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
