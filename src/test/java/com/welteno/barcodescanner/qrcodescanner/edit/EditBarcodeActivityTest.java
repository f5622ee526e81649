/*
 * Drives the barcode editor end to end under Robolectric with native graphics, so bitmaps hold
 * real pixels. A plain host activity launches the editor through its start helper, and the editor
 * is built from the intent that was recorded. The test then taps a colour swatch and compares the
 * rendered bitmap before and after. It presses the btnTemplates button and waits until the stored
 * create list mentions the raw value, then checks which screen opens next. darkestPixel reads one
 * row of the final bitmap to find the colour the bars were drawn in.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppPreferences;

/** The barcode editor recolours the barcode and saves it into the create history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditBarcodeActivityTest {

    @Test
    public void colourStripRecoloursAndSaveRecordsTheBarcode() throws Exception {
        // Clears shared singletons so that no earlier test has left a create list that already
        // contains "EDITOR-128", which would satisfy the wait below too early.
        AppTestSupport.resetSingletons();
        Code code = new Code();
        code.setRawValue("EDITOR-128");
        code.setFormat(1);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        EditBarcodeActivity.start(app, code);
        // Built from the intent the host recorded, so the editor receives the Code exactly as
        // start packed it.
        EditBarcodeActivity editor = Robolectric.buildActivity(EditBarcodeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView barcode = editor.findViewById(R.id.ivBarcode);
        // The bitmap is captured before the tap; sameAs below only differs if the editor shows a
        // new or redrawn bitmap after the recolour.
        Bitmap before = ((BitmapDrawable) barcode.getDrawable()).getBitmap();

        RecyclerView colors = editor.findViewById(R.id.recyclerColors);
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so
        // swatch 2 must be laid out by setup; the assertion below ties this swatch to
        // R.color.qr_color_1.
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.swatch_view).performClick();
        Bitmap after = ((BitmapDrawable) barcode.getDrawable()).getBitmap();
        assertFalse(before.sameAs(after));
        assertEquals(editor.getResources().getColor(R.color.qr_color_1), darkestPixel(after));

        editor.findViewById(R.id.btnTemplates).performClick();
        // The save finishes asynchronously, so the test polls the stored create list until it
        // contains the raw value rather than reading it once.
        EditActivityTest.waitFor(() -> {
            String list = AppPreferences.getInstance().getCreateList();
            return list != null && list.contains("EDITOR-128");
        });
        assertEquals(CreateResultActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Samples the row at a quarter of the height and keeps the pixel with the smallest R+G+B sum,
     * starting from opaque white (sum 765); e.g. 0xFF000080 (sum 128) beats white. The result
     * keeps its alpha byte, so it equals the resource colour only if the bars are drawn fully
     * opaque.
     */
    private static int darkestPixel(Bitmap bitmap) {
        // Runs any pending main-looper work before the pixels are read.
        shadowOf(Looper.getMainLooper()).idle();
        int darkest = 0xFFFFFFFF;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 4);
            // Each channel is masked with 0xFF after shifting, so the sign bits that >> carries in
            // from the alpha byte drop out; the strict < keeps the leftmost pixel when sums tie.
            if ((pixel & 0xFF) + (pixel >> 8 & 0xFF) + (pixel >> 16 & 0xFF) < (darkest & 0xFF) + (darkest >> 8 & 0xFF) + (darkest >> 16 & 0xFF)) {
                darkest = pixel;
            }
        }
        return darkest;
    }
}
