/*
 * Builds each barcode create screen from the SCREENS table, which gives, per screen, its field and
 * button ids, a valid and an invalid input, and the expected format. One test walks the Create
 * tab's barcode grid and follows each launch intent to its table row. It types padded input and
 * checks the code handed to EditBarcodeActivity through its static selectedCode. Another test
 * submits each invalid input and expects no new screen and an error toast. The last follows the
 * EAN-13 screen's counter, clear and submit buttons.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import loader.HistoryCreatesLoader;

/** Each barcode create screen trial-encodes the typed text and hands it to the barcode editor. */
@RunWith(RobolectricTestRunner.class)
public class CreateBarcodeScreensTest {

    /** Screen, input field, submit button, input the format takes, its format, input it can't take. */
    private static final Object[][] SCREENS = {
            {CreateAztecActivity.class, R.id.input, R.id.submit, "Hello Aztec", BarcodeFormat.AZTEC, "x".repeat(4000)},
            {CreateCode128Activity.class, R.id.input, R.id.submit, "ABC-123", BarcodeFormat.CODE_128, "\u00e9"},
            {CreateCode39Activity.class, R.id.input, R.id.submit, "CODE39", BarcodeFormat.CODE_39, "\u00e9"},
            {CreateCode93Activity.class, R.id.input, R.id.submit, "CODE93", BarcodeFormat.CODE_93, "\u00e9"},
            {CreateCodabarActivity.class, R.id.input, R.id.submit, "A1234B", BarcodeFormat.CODABAR, "XYZ"},
            {CreateDataMatrixActivity.class, R.id.textInput, R.id.txtSubmit, "Data Matrix", BarcodeFormat.DATA_MATRIX, "\u4e2d"},
            {CreateEAN13Activity.class, R.id.textInput, R.id.txtSubmit, "590123412345", BarcodeFormat.EAN_13, "ABCDEFGHIJKL"},
            {CreateEAN8Activity.class, R.id.textInput, R.id.txtSubmit, "9638507", BarcodeFormat.EAN_8, "ABCDEFG"},
            {CreateITFActivity.class, R.id.input_content, R.id.btn_action, "12345678", BarcodeFormat.ITF, "123"},
            {CreatePDF417Activity.class, R.id.PDF417_content, R.id.action, "PDF417 text", BarcodeFormat.PDF_417, "\u4e2d"},
            {CreateUPCAActivity.class, R.id.input_code, R.id.submit, "03600029145", BarcodeFormat.UPC_A, "ABCDEFGHIJK"},
            {CreateUPCEActivity.class, R.id.input_code, R.id.submit, "0123456", BarcodeFormat.UPC_E, "9123456"},
    };

    @Before
    public void setUp() throws Exception {
        // Resets the preference singleton and the default event bus left over from earlier tests.
        AppTestSupport.resetSingletons();
    }

    /**
     * Builds the screen from its table row, types input into its field and clicks its submit
     * button, then returns the screen so its started intents and toasts can be checked.
     */
    @SuppressWarnings("unchecked")
    private static Activity submit(Object[] screen, String input) {
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
        ((EditText) activity.findViewById((int) screen[1])).setText(input);
        activity.findViewById((int) screen[2]).performClick();
        return activity;
    }

    /** Each entry of the Create tab's barcode grid opens its screen, which hands typed input to the editor. */
    @Test
    public void eachBarcodeGridScreenHandsEncodableInputToTheBarcodeEditor() {
        List<Create> grid = new HistoryCreatesLoader().load();
        // The grid must have as many entries as the table has rows, and row() fails on any grid
        // screen missing from the table.
        assertEquals(SCREENS.length, grid.size());
        // A plain activity stands in for the host tab, recording the intent each entry launches.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        for (Create item : grid) {
            item.launch(tab);
            Intent opened = shadowOf(tab).getNextStartedActivity();
            Object[] screen = row(opened.getComponent().getClassName());
            // Cleared per entry so a code left by the previous screen can't satisfy the checks
            // below.
            EditBarcodeActivity.selectedCode = null;
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class), opened)
                    .setup().get();
            ((EditText) activity.findViewById((int) screen[1])).setText("  " + screen[3] + " ");
            activity.findViewById((int) screen[2]).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen[0].toString(), EditBarcodeActivity.class.getName(), next.getComponent().getClassName());
            // The input was typed with surrounding spaces, so this equality shows the screen trims
            // it before encoding.
            assertEquals(screen[3], EditBarcodeActivity.selectedCode.getRawValue());
            assertEquals(screen[4], EditBarcodeActivity.selectedCode.getBarcodeFormat());
        }
    }

    private static Object[] row(String screenClass) {
        for (Object[] screen : SCREENS) {
            if (((Class<?>) screen[0]).getName().equals(screenClass)) {
                return screen;
            }
        }
        throw new AssertionError("no barcode screen " + screenClass);
    }

    @Test
    public void eachScreenRejectsInputItsFormatCannotEncode() {
        for (Object[] screen : SCREENS) {
            // Reset so the latest toast read below is this screen's and not an earlier one's.
            ShadowToast.reset();
            Activity activity = submit(screen, (String) screen[5]);

            // No screen started means the invalid input never reached the editor.
            assertNull(screen[0].toString(), shadowOf(activity).getNextStartedActivity());
            assertEquals(screen[0].toString(), activity.getString(R.string.barcode_content_invalid),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void counterClearAndSubmitFollowTheInput() {
        Activity activity = Robolectric.buildActivity(CreateEAN13Activity.class).setup().get();
        EditText input = activity.findViewById(R.id.textInput);
        TextView counter = activity.findViewById(R.id.txtCounter);
        View submit = activity.findViewById(R.id.txtSubmit);
        View clear = activity.findViewById(R.id.btnClear);
        // The counter shows the typed length over the format's limit of 12.
        assertEquals("0/12", counter.getText().toString());

        input.setText(" 12 ");
        // The counter counts the spaces too, so " 12 " is 4 characters, while submit is judged on
        // the trimmed text.
        assertEquals("4/12", counter.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertTrue(submit.isEnabled());

        input.setText("   ");
        // Spaces only trim to empty, which disables submit, though the clear button stays visible.
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals("0/12", counter.getText().toString());
        // Clearing empties the field, resets the counter and hides the clear button.
        assertEquals(View.GONE, clear.getVisibility());

        activity.findViewById(R.id.btnBack).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
