/*
 * Tests the Templates tab end to end: the loader reading an asset entry, a tap on a free cell
 * leading through CreateQRCodeActivity to the editor, and the VIP gate. showTemplatesTab hosts
 * TemplatesFragment in a bare FragmentActivity, and waitFor lets background loading and the main
 * looper run until the hot list shows its three rows. The static EditActivity.selectedTemplate is
 * the shared state between a pick and the editor, so setUp clears it. Native graphics mode gives
 * the editor's bitmap real pixels to read.
 */
package com.welteno.barcodescanner.qrcodescanner.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.CreateQRCodeActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;
import com.welteno.barcodescanner.qrcodescanner.templates.adapter.TemplateRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.HotTemplateLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppPreferences;
import event.RatingFinishEvent;

/** The Templates tab: the category lists from the asset JSON, the VIP gate and a pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTabTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // The field is static, so a pick from an earlier test would survive; the VIP test asserts
        // it is null before a successful pick.
        EditActivity.selectedTemplate = null;
        // Clears the latest dialog so a later null from getLatestDialog means no dialog was shown
        // in this test.
        ShadowDialog.reset();
    }

    @Test
    public void templateEntryIsReadWithFrameColoursAndPreview() {
        // The load runs on the test thread, with no waiting.
        List<Template> templates = new HotTemplateLoader().load();

        Template template = templates.get(0);
        assertEquals(101, template.getId());
        assertEquals("Templates/Hot/frame_101.png", template.getFrame().getName());
        // Frame edges are fractions of the code's size; the editor test below turns 0.15 into a
        // pixel margin.
        assertEquals(0.15f, template.getFrame().getLeft(), 1e-6);
        assertEquals(0.85f, template.getFrame().getBottom(), 1e-6);
        assertFalse(template.getFrame().isGif());
        assertEquals(0xFF991E1E, ((QrVectorColor.Solid) template.getForeground().createColor()).getColor());
        // The preview path must name a file that exists after loading.
        assertTrue(new File(template.getQrPath()).exists());
        assertTrue(templates.get(2).isVip());
    }

    @Test
    public void pickOnTheTabOpensTheCreateFlowAndTheEditorDrawsTheTemplate() {
        FragmentActivity activity = showTemplatesTab();
        RecyclerView hot = activity.findViewById(R.id.hot_recycler_view);

        // Cell 0 holds template 101, which is not VIP, so the pick goes straight through.
        cell(hot, 0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateQRCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, EditActivity.selectedTemplate.getId());

        // the create screen hands its code to the editor
        Code code = new Code();
        code.setRawValue("https://example.com/template");
        // start only records an intent on the activity; the editor is then built from that intent
        // so it sees the same code.
        EditActivity.start(activity, code);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ImageView qr = editor.findViewById(R.id.ivQR);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) qr.getLayoutParams();
        int size = editor.findViewById(R.id.qrContainer).getLayoutParams().width;
        // The margin is the container width times the frame's left fraction, rounded; for a width
        // of 1000 that gives 150.
        assertEquals(Math.round(size * 0.15f), params.leftMargin);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // the top left eye's outer ring has the template's frame colour
        int edge = Math.round(bitmap.getWidth() * 0.05f) + 2;
        assertEquals(0xFF991E1E, bitmap.getPixel(edge, edge));
    }

    @Test
    public void vipTemplateNeedsPremiumAndUnlocksAfterRating() {
        FragmentActivity activity = showTemplatesTab();
        RecyclerView hot = activity.findViewById(R.id.hot_recycler_view);

        // Cell 2 is the VIP template 103; without a rating or a purchase, the tap shows
        // RatingDialog and stores no pick.
        cell(hot, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals(null, EditActivity.selectedTemplate);

        AppPreferences.getInstance().setRatingDialogYesClicked(true);
        new RatingFinishEvent().post();
        // The adapter clears the item's VIP mark only after the event is handled, so the test
        // polls rather than checking at once.
        waitFor(() -> !((TemplateRecyclerAdapter) hot.getAdapter()).getItem(2).isVip());
        // Resetting here means the null check below proves that the second tap opened no dialog.
        ShadowDialog.reset();
        cell(hot, 2).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(103, EditActivity.selectedTemplate.getId());
    }

    @Test
    public void boughtAppOpensVipTemplate() {
        FragmentActivity activity = showTemplatesTab();
        // The purchase flag is set after the tab is shown, so the tap reads it at click time.
        AppPreferences.getInstance().setInApp(true);

        cell(activity.findViewById(R.id.hot_recycler_view), 2).performClick();

        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(103, EditActivity.selectedTemplate.getId());
    }

    private static FragmentActivity showTemplatesTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TemplatesFragment.newInstance(1)).commitNow();
        waitFor(() -> {
            RecyclerView hot = activity.findViewById(R.id.hot_recycler_view);
            // Requiring three children as well as three items ensures that the rows are laid out,
            // so cell() finds view holders.
            return hot != null && hot.getAdapter().getItemCount() == 3 && hot.getChildCount() == 3;
        });
        return activity;
    }

    private static android.view.View cell(RecyclerView list, int position) {
        // The click listener sits on the container view inside each row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container);
    }

    /** Lets the loaders' background work and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Each round advances the looper's clock by 20 ms and sleeps 10 ms in real time so
        // background threads can finish; at most 500 rounds are run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks the condition once more so that a timeout fails the test rather than passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
