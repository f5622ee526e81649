/*
 * Opens EditActivity for a code holding a fixed URL, through EditActivity.start and the intent it
 * records. Each test then clicks tool buttons and panel rows and reads the ivQR preview bitmap to
 * see whether the QR image changed. Panels load and redraw through background work and posted
 * messages, so idle() runs the main looper in 20 ms steps and waitFor polls a condition with short
 * sleeps, failing if the condition never holds. Static state is reset in setUp before the editor
 * is opened: singletons, selectedTemplate and the dialogs ShadowDialog recorded. Saves are checked
 * by polling the AppPreferences create list, and the GIF output is decoded frame by frame with
 * Glide's decoder and ZXing.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.DotsRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import event.RatingFinishEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welteno.barcodescanner.qrcodescanner.templates.model.GifTemplateLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppPreferences;

/** The QR style editor: its panels change the preview, VIP styles are gated, save records the code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    /**
     * Replaced each time open() runs, so later calls in a test act on the newly opened editor.
     */
    private EditActivity editor;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // selectedTemplate is static and the GIF test sets it, so it is cleared here so that no
        // template carries into the next test.
        EditActivity.selectedTemplate = null;
        // After the reset, getLatestDialog returns null until this test shows a dialog; the VIP
        // test depends on that.
        ShadowDialog.reset();
        open();
    }

    private void open() {
        Code code = new Code();
        code.setRawValue("https://example.com/editor");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        EditActivity.start(app, code);
        editor = Robolectric.buildActivity(EditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void dotAndForegroundColourChangeThePreview() {
        // sameAs compares pixels, so each later preview is compared with the one taken before the
        // change.
        Bitmap start = preview();

        editor.findViewById(R.id.btnTop).performClick();
        // clickDot finds the dot by its id rather than by its position in the list.
        clickDot(13);
        Bitmap dotted = preview();
        assertFalse(start.sameAs(dotted));

        // Back is pressed to leave the dots panel before the colour tool is opened.
        editor.onBackPressed();
        editor.findViewById(R.id.toolItem5).performClick();
        idle();
        RecyclerView colors = editor.findViewById(R.id.id_fragment_color_recycler);
        // Colour position 2 is a swatch; position 0 is the "none" entry that another test uses to
        // restore colours.
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.swatch_view).performClick();
        idle();
        Bitmap coloured = preview();
        assertFalse(dotted.sameAs(coloured));
        assertTrue(editor.findViewById(R.id.container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void textPanelSetsCaptionAndFont() {
        editor.findViewById(R.id.llText).performClick();
        idle();
        TextView caption = editor.findViewById(R.id.tvText);
        ((EditText) editor.findViewById(R.id.id_fragment_text_input_text)).setText("  Hello  ");
        idle();
        // The caption is shown trimmed: "  Hello  " becomes "Hello".
        assertEquals("Hello", caption.getText().toString());
        assertEquals(View.VISIBLE, caption.getVisibility());

        Typeface before = caption.getTypeface();
        editor.findViewById(R.id.id_fragment_text_woodwork).performClick();
        idle();
        // Reference comparison: picking the woodwork font must set a different Typeface object.
        assertFalse(before == caption.getTypeface());
    }

    @Test
    public void logoPickChangesPreviewAndMarksTheLogo() {
        Bitmap start = preview();
        editor.findViewById(R.id.toolItem4).performClick();
        idle();
        RecyclerView logos = editor.findViewById(R.id.id_fragment_logo_recycler);

        logos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.logo).performClick();
        idle();

        assertFalse(start.sameAs(preview()));
        // The picked logo gets a visible border_view as its selection mark.
        assertEquals(View.VISIBLE, logos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.border_view).getVisibility());
    }

    @Test
    public void vipEyeOpensRatingDialogUnlessTheAppIsBought() {
        Bitmap start = preview();
        editor.findViewById(R.id.toolItem3).performClick();
        idle();
        RecyclerView eyes = editor.findViewById(R.id.eyesRecycler);
        View firstEye = eyes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.eye_view);

        firstEye.performClick();
        // Without a purchase the first eye is gated: tapping it shows a RatingDialog and leaves
        // the preview unchanged.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(start.sameAs(preview()));

        ShadowDialog.reset();
        // With the in-app flag set, the same tap applies the eye at once, and no new dialog is
        // recorded.
        AppPreferences.getInstance().setInApp(true);
        firstEye.performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(start.sameAs(preview()));
    }

    @Test
    public void saveAddsTheCodeToTheCreateHistoryAndShowsTheResult() {
        editor.findViewById(R.id.btnSave).performClick();

        // Saving runs asynchronously. The test polls until the create list JSON holds the URL and
        // a .png path, and only then expects CreateResultActivity.
        waitFor(() -> {
            String list = AppPreferences.getInstance().getCreateList();
            return list != null && list.contains("https://example.com/editor") && list.contains(".png");
        });
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void templatesPanelSwitchesTemplateAndDropsTheOldFrame() {
        RecyclerView hot = openHotTemplates(R.id.btnTemplates);
        ImageView frame = editor.findViewById(R.id.ivImage);

        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Bitmap framed = preview();
        // Samples just inside a five percent margin: for a 1000-pixel-wide preview, edge is 50 + 2
        // = 52, and pixel (52, 52) must equal the fixed colour.
        int edge = Math.round(framed.getWidth() * 0.05f) + 2;
        assertEquals(0xFF991E1E, framed.getPixel(edge, edge));
        // The frame image loads asynchronously, so the test waits for it; picking template 1 must
        // then clear it.
        waitFor(() -> frame.getDrawable() != null);

        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        waitFor(() -> frame.getDrawable() == null);
    }

    private RecyclerView openHotTemplates(int tool) {
        editor.findViewById(tool).performClick();
        waitFor(() -> {
            RecyclerView hot = editor.findViewById(R.id.hot_recycler_view);
            // Waiting for three items and at least two laid-out children means positions 0 and 1
            // both have view holders when the test clicks them.
            return hot != null && hot.getAdapter().getItemCount() == 3 && hot.getChildCount() >= 2;
        });
        return editor.findViewById(R.id.hot_recycler_view);
    }

    @Test
    public void restoreAndEyeShapeUseThePickedTemplate() {
        // toolItem6 opens the same hot template list as btnTemplates.
        RecyclerView hot = openHotTemplates(R.id.toolItem6);
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        Bitmap picked = preview();

        editor.onBackPressed();
        editor.findViewById(R.id.toolItem5).performClick();
        idle();
        RecyclerView colors = editor.findViewById(R.id.id_fragment_color_recycler);
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.swatch_view).performClick();
        idle();
        assertFalse(picked.sameAs(preview()));
        // The "none" entry restores the picked template's colours, so the preview matches the
        // picked one again.
        colors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.none_view).performClick();
        idle();
        assertTrue(picked.sameAs(preview()));

        editor.onBackPressed();
        editor.findViewById(R.id.toolItem3).performClick();
        idle();
        RecyclerView eyes = editor.findViewById(R.id.eyesRecycler);
        // Scrolling first makes sure a view holder exists for position 26. Picking that eye leaves
        // the preview equal to the picked template's.
        eyes.scrollToPosition(26);
        idle();
        eyes.findViewHolderForAdapterPosition(26).itemView.findViewById(R.id.eye_view).performClick();
        idle();
        assertTrue(picked.sameAs(preview()));
    }

    @Test
    public void ratingUnlockDropsTheLogoVipBadgeAtOnce() {
        editor.findViewById(R.id.toolItem4).performClick();
        idle();
        RecyclerView logos = editor.findViewById(R.id.id_fragment_logo_recycler);
        waitFor(() -> logos.findViewHolderForAdapterPosition(1) != null);
        View badge = logos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vip_icon);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // With the rating flag set, posting RatingFinishEvent must hide the badge on logo row 1
        // without reopening the panel; waitFor gives the update time to arrive.
        AppPreferences.getInstance().setRatingDialogYesClicked(true);
        new RatingFinishEvent().post();

        waitFor(() -> logos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vip_icon).getVisibility() != View.VISIBLE);
    }

    @Test
    public void croppedPictureBecomesTheForeground() throws IOException {
        Bitmap start = preview();
        editor.findViewById(R.id.toolItem5).performClick();
        idle();
        // A 40 by 40 solid picture is saved to the cache. It is then passed through CropActivity,
        // built from the intent that CropActivity.start records on the editor.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFE53935);
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CropActivity.start(editor, 1, Uri.fromFile(file));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.btnCrop).performClick();
        idle();

        assertTrue(crop.isFinishing());
        Bitmap coloured = preview();
        assertFalse(start.sameAs(coloured));
        // Samples just inside a 12.5 percent margin: for an 800-pixel-wide preview, edge is 100 +
        // 2 = 102, and that pixel must carry the picture's colour.
        int edge = Math.round(coloured.getWidth() * 0.125f) + 2;
        assertEquals(0xFFE53935, coloured.getPixel(edge, edge));
    }

    @Test
    public void saveWithGifTemplateWritesAnAnimatedGif() throws IOException {
        // The first GIF template is set before open() runs again, so the newly opened editor uses
        // it.
        EditActivity.selectedTemplate = new GifTemplateLoader().load().get(0);
        open();

        editor.findViewById(R.id.btnSave).performClick();

        waitFor(() -> {
            String list = AppPreferences.getInstance().getCreateList();
            return list != null && list.contains(".gif");
        });
        // The first entry of the stored list is taken as the saved code.
        Code saved = new Gson().fromJson(AppPreferences.getInstance().getCreateList(), Code[].class)[0];
        // "GIF89a" is the six-byte GIF header.
        assertEquals("GIF89a", new String(readStart(saved.getPath()), StandardCharsets.US_ASCII));
        // Each frame decodes, and the placeholder's colour shows at all four corners behind the code.
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        gif.read(Files.readAllBytes(new File(saved.getPath()).toPath()));
        assertEquals(2, gif.getFrameCount());
        for (int i = 0; i < gif.getFrameCount(); i++) {
            // advance() has to be called before getNextFrame on each pass to move the decoder to
            // the next frame, the first one included.
            gif.advance();
            Bitmap frame = gif.getNextFrame();
            int[] pixels = new int[frame.getWidth() * frame.getHeight()];
            frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
            assertEquals("https://example.com/editor", decode(frame.getWidth(), frame.getHeight(), pixels));
            for (int corner = 0; corner < 4; corner++) {
                // corner % 2 selects the right side and corner >= 2 the bottom, so corners 0 to 3
                // are top-left, top-right, bottom-left and bottom-right.
                assertTrue("frame " + i + " corner " + corner, colouredNear(frame, corner % 2 == 1, corner >= 2));
            }
        }
    }

    private static String decode(int width, int height, int[] pixels) {
        try {
            // Any ZXing failure, including an unreadable frame, is rethrown as an AssertionError
            // so the test fails with the cause.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** True if a pixel that is not grey lies in the corner's square of a tenth of the side. */
    private static boolean colouredNear(Bitmap frame, boolean right, boolean bottom) {
        // The box side comes from the width and is used for both axes; a 500-pixel frame gives a
        // 50 by 50 square. A pixel counts as grey when red, green and blue are all equal, so black
        // and white pixels never match.
        int box = frame.getWidth() / 10;
        for (int dy = 0; dy < box; dy++) {
            for (int dx = 0; dx < box; dx++) {
                int p = frame.getPixel(right ? frame.getWidth() - 1 - dx : dx, bottom ? frame.getHeight() - 1 - dy : dy);
                if (Color.red(p) != Color.green(p) || Color.green(p) != Color.blue(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] readStart(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] start = new byte[6];
            // Fails unless a single read returns all six header bytes.
            assertEquals(6, in.read(start));
            return start;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void clickDot(int id) {
        idle();
        RecyclerView dots = editor.findViewById(R.id.dotsRecycler);
        DotsRecyclerAdapter adapter = (DotsRecyclerAdapter) dots.getAdapter();
        int position = 0;
        // Linear search through the adapter for the dot with the requested id.
        while (adapter.getDot(position).getId() != id) {
            position++;
        }
        // Scrolling to the position first makes sure a bound view holder exists before it is
        // clicked.
        dots.scrollToPosition(position);
        idle();
        dots.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView).performClick();
        idle();
    }

    private Bitmap preview() {
        // Assumes that the preview drawable is a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivQR)).getDrawable()).getBitmap();
    }

    private static void idle() {
        // idleFor advances the looper clock by 20 ms, so delayed messages that fall due in that
        // window run too, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds, each idling the looper for 20 ms and sleeping 10 ms. The final assert
        // fails the test if the condition never became true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
