/*
 * Saves a code as the editor would, by encoding its content into a PNG in FileUtils' base
 * directory and filling a Code that points at that file. It then opens CreateResultActivity
 * through its static start method and the intent that start records. Tests check the title and
 * subtitle that the screen derives from the saved image, the country name in an EAN-13 title, and
 * that a confirmed delete rewrites the AppPreferences create list without that code and finishes
 * the screen. Another test checks that share sends the image through a FileProvider URI. Native
 * graphics mode gives real bitmaps, so encoding, PNG compression and decoding work on actual
 * pixels.
 */
package com.welteno.barcodescanner.qrcodescanner.create.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.barcode.BarcodeBitmapEncoder;
import app.util.AppPreferences;
import app.util.FileUtils;

/** The create result screen shows a saved code, rebuilds its detail from the image and acts on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateResultActivityTest {

    /**
     * The Wi-Fi payload used by the one-argument savedCode; the detail test requires that the
     * screen does not show it verbatim.
     */
    private static final String WIFI = "WIFI:S:Home;T:WPA;P:secret;;";

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /** A code as the editor saves it: its image in the storage folder, text value type. */
    private Code savedCode(String id, String content, BarcodeFormat format, int formatNumber) throws Exception {
        // The file is named after the id, which lets the share test recognise "shared.png" at the
        // end of the URI path.
        File file = new File(FileUtils.getBaseDirectory(), id + ".png");
        // Encodes the content as a 400 by 200 black image. The remaining arguments are passed as
        // fixed values.
        Bitmap bitmap = BarcodeBitmapEncoder.encodeBitmapWithOptions(content, format, 400, 200, null, false, 0,
                Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Code code = new Code();
        code.setId(id);
        code.setValueType(7);
        // The value type and format number are stored as given. The one-argument overload pairs
        // QR_CODE with 256, and the EAN test passes 32 with EAN_13.
        code.setFormat(formatNumber);
        code.setRawValue(content);
        code.setPath(file.getAbsolutePath());
        return code;
    }

    private Code savedCode(String id) throws Exception {
        return savedCode(id, WIFI, BarcodeFormat.QR_CODE, 256);
    }

    /** Opens the screen as the editor does after a save. */
    private Activity open(Code code) {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called on a plain activity that only records the intent. That intent is then
        // used to build the result screen, as a real launch would.
        CreateResultActivity.start(editor, code, 1);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(CreateResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailIsRebuiltByDecodingTheSavedImage() throws Exception {
        Activity activity = open(savedCode("qr"));

        assertEquals(activity.getString(R.string.format_qr_code), text(activity, R.id.tv_title));
        // the stored code says text; the decoded image says Wi-Fi
        assertEquals(activity.getString(R.string.type_wifi), text(activity, R.id.tv_subtitle));
        String detail = text(activity, R.id.tv_detail);
        // The detail text is rebuilt from the decoded image, so it differs from the raw string but
        // still contains the network name "Home".
        assertNotEquals(WIFI, detail);
        assertTrue(detail, detail.contains("Home"));
    }

    @Test
    public void productCodeTitleNamesTheCountryOfItsPrefix() throws Exception {
        Activity activity = open(savedCode("ean", "5901234123457", BarcodeFormat.EAN_13, 32));

        String title = text(activity, R.id.tv_title);
        // The title must contain the default-locale display name for PL, derived from the code's
        // leading digits, and must end with the EAN-13 format name.
        assertTrue(title, title.contains(new Locale("", "PL").getDisplayName()));
        assertTrue(title, title.endsWith(activity.getString(R.string.format_ean_13)));
    }

    @Test
    public void deleteRemovesTheCodeFromTheCreateListAfterConfirming() throws Exception {
        Code code = savedCode("gone");
        Code other = savedCode("kept");
        // Both codes are stored as a JSON list, so the test can show that the delete removes only
        // the opened code.
        AppPreferences.getInstance().setCreateList(new Gson().toJson(Arrays.asList(code, other)));
        Activity activity = open(code);

        activity.findViewById(R.id.btn_report).performClick();
        // The delete only happens after ok_button is clicked on the confirmation dialog that
        // btn_report opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        List<Code> list = new Gson().fromJson(AppPreferences.getInstance().getCreateList(),
                new TypeToken<List<Code>>() {}.getType());
        // After the delete, exactly the other code remains.
        assertEquals(Arrays.asList(other), list);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        Activity activity = open(savedCode("shared"));

        activity.findViewById(R.id.btn_share).performClick();

        // Share starts a chooser, and the ACTION_SEND intent is wrapped inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a URI whose authority is the package name plus
        // ".fileprovider", not through a raw file path.
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith("shared.png"));
    }
}
