/*
 * Tests the scan result screen opened through ScanResultActivity.start with hand-built Code
 * objects. It checks which page fragment each value type gets, what the page shows, and the
 * intents, clipboard writes and stored lists its buttons produce. open replays the scanner's
 * launch: it captures the intent start sends from a plain caller activity and builds the result
 * activity from it. Stored lists are read back from AppPreferences as Gson-encoded Code arrays.
 * The source passed to open decides behaviour such as auto copy and which list delete touches.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import app.util.AppPreferences;

import com.google.gson.Gson;
import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;
import com.welteno.barcodescanner.qrcodescanner.edit.EditBarcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a Code whose raw value doubles as its id, with format 256 and time 0; tests change
     * the format or add parsed parts where a page needs them.
     */
    private static Code code(int valueType, String rawValue) {
        Code code = new Code();
        code.setId(rawValue);
        code.setFormat(256);
        code.setValueType(valueType);
        code.setRawValue(rawValue);
        code.setTime(0L);
        return code;
    }

    /** Opens the result screen the way the scanner does: start() with the code and its source. */
    private ScanResultActivity open(Code code, int source) {
        // A throwaway caller activity, resumed through setup(), receives the intent start sends;
        // its shadow keeps the intent instead of launching anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResultActivity.start(caller, code, source);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Building from the captured intent gives the result activity the same extras the scanner
        // would pass.
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    private static Fragment page(ScanResultActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(ScanResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void urlCodeShowsTheWebsitePageWhichOpensTheAddress() {
        // Value type 8 with an https address picks the website page, and the title reads QR Code
        // for format 256.
        ScanResultActivity activity = open(code(8, "https://example.com/a"), 1);

        assertTrue(page(activity) instanceof ScanResultWebsiteFragment);
        assertEquals("https://example.com/a", text(activity, R.id.result_sub_content_layout));
        assertEquals("QR Code", text(activity, R.id.title_layout));
        // Every load fails on the ads stand-in, so the banner area stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_ad_container).getVisibility());

        activity.findViewById(R.id.open_website).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        // Both buttons start plain intents, read back in order from the shadow's started-activity
        // queue.
        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://example.com/a", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void wifiCodeShowsItsFieldsAndCopiesThePassword() {
        // The raw WIFI string and the parsed WiFi object carry the same values; security type 2 is
        // shown as WPA/WPA2.
        Code code = code(9, "WIFI:S:Home;T:WPA;P:secret;;");
        code.setWifi(new Code.WiFi("Home", "secret", 2));
        ScanResultActivity activity = open(code, 4);

        assertTrue(page(activity) instanceof ScanResultWiFiFragment);
        assertEquals("Wi-Fi", text(activity, R.id.text_result_title));
        assertEquals("Network: Home\nSecurity: WPA/WPA2\nPassword: secret",
                text(activity, R.id.result_sub_content_layout));

        activity.findViewById(R.id.copy_password).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy goes to the system clipboard service, read here through the application
        // context.
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.open_wifi_settings).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void textSearchSendsTheWholeTextAsTheQuery() {
        // The text holds &, # and %, which could split a query, start a URL fragment or be read as
        // an escape. The asserts require the whole text back as one decoded parameter, with no
        // fragment.
        ScanResultActivity activity = open(code(7, "Fish & chips #1 50%"), 4);
        assertTrue(page(activity) instanceof ScanResultTextFragment);

        activity.findViewById(R.id.row_product_first).performClick();
        // The default engine is Baidu, whose query parameter is wd.
        Uri search = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("Fish & chips #1 50%", search.getQueryParameter("wd"));
        assertEquals(null, search.getFragment());
    }

    @Test
    public void vcardShowsTheContactPageWhichSavesWithContactsTypes() {
        Code code = code(1, "BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann\nNICKNAME:Annie\nTEL;TYPE=CELL:123\nEND:VCARD");
        // The ContactInfo carries no nickname, so the Nickname line in the display can only come
        // from the NICKNAME line of the raw vCard.
        code.setContactInfo(new Code.ContactInfo(
                new Code.PersonName("Ann Lee", null, null, "Ann", null, "Lee", null), "Acme", "CEO",
                Collections.singletonList(new Code.Phone("123", 4)),
                Collections.singletonList(new Code.Email(1, "ann@acme.com", null, null)),
                Collections.singletonList("https://acme.com"), null));
        ScanResultActivity activity = open(code, 4);

        assertTrue(page(activity) instanceof ScanResultContactsFragment);
        String display = text(activity, R.id.result_sub_content_layout);
        // Uses startsWith because more lines follow the email; the message argument prints the
        // whole display on failure.
        assertTrue(display, display.startsWith("Name: Ann Lee\nNickname: Annie\nPhone: 123\nEmail: ann@acme.com"));

        activity.findViewById(R.id.save_contact).performClick();
        // Phone type 4 is sent as the Contacts TYPE_MOBILE and email type 1 as TYPE_WORK, in the
        // extras phone_type and email_type.
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Ann Lee", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, insert.getIntExtra("phone_type", -1));
        assertEquals(ContactsContract.CommonDataKinds.Email.TYPE_WORK, insert.getIntExtra("email_type", -1));

        // The website row sits in the website list and opens the address.
        activity.findViewById(R.id.copy_url_container).performClick();
        assertEquals("https://acme.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void socialPageOpensItsAppWhenInstalledElseTheStoreListing() {
        // A wa.me address gets its own social page, although it has the same value type 8 as the
        // website test.
        ScanResultActivity activity = open(code(8, "https://wa.me/123"), 4);
        assertTrue(page(activity) instanceof ScanResultWhatsappFragment);

        // With no com.whatsapp package installed, the button opens that package's store listing.
        activity.findViewById(R.id.open_whatsapp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // The same activity is clicked again after the install, so the installed check happens at
        // click time and not when the page was built.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.open_whatsapp).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", open.getPackage());
        assertEquals("https://wa.me/123", open.getDataString());
    }

    @Test
    public void editOpensTheQrEditorWithATemplateOrTheBarcodeEditor() {
        ScanResultActivity activity = open(code(7, "qr text"), 4);
        // A text code, type 7, opens the QR editor with a template whose padding is 0.125.
        activity.findViewById(R.id.start_edit).performClick();
        assertEquals(EditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0.125f, EditActivity.selectedTemplate.getPadding(), 0f);

        Code barcode = code(5, "4006381333931");
        // Format 32 with value type 5 opens the barcode editor instead; open builds a fresh result
        // activity for it.
        barcode.setFormat(32);
        activity = open(barcode, 4);
        activity.findViewById(R.id.start_edit).performClick();
        assertEquals(EditBarcodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoCopyOnlyForAFreshScan() {
        // Auto copy is on for both opens; only the source differs between them.
        AppPreferences.getInstance().setAutoCopy(true);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        open(code(7, "from history"), 4);
        // Idles the main looper a second, so a delayed copy would have run before the clipboard is
        // checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(clipboard.hasPrimaryClip());

        // Source 1 is what the scanner passes for a new scan, and only this open fills the
        // clipboard.
        open(code(7, "fresh scan"), 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("fresh scan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheCode() {
        ScanResultActivity activity = open(code(7, "note me"), 1);

        // The favourite list is a JSON array of Code: one click adds this code, and a second click
        // removes it again, leaving an empty array.
        activity.findViewById(R.id.save).performClick();
        Code[] saved = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), Code[].class);
        assertEquals(1, saved.length);
        assertEquals("note me", saved[0].getRawValue());

        activity.findViewById(R.id.save).performClick();
        saved = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), Code[].class);
        assertEquals(0, saved.length);
    }

    @Test
    public void deleteAfterConfirmRemovesFromTheListItCameFrom() {
        Code kept = code(7, "kept");
        Code gone = code(7, "gone");
        // gone is in both lists, while kept is only a favourite.
        AppPreferences.getInstance().setFavoriteList(new Gson().toJson(Arrays.asList(kept, gone)));
        AppPreferences.getInstance().setScanList(new Gson().toJson(Arrays.asList(gone)));
        // Opened with source 5, the delete clears the code from the favourite list only; the scan
        // list still holds its one entry afterwards.
        ScanResultActivity activity = open(gone, 5);

        activity.findViewById(R.id.delete).performClick();
        // Nothing is removed until the confirm dialog's OK button is pressed; the activity then
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        Code[] favourites = new Gson().fromJson(AppPreferences.getInstance().getFavoriteList(), Code[].class);
        assertEquals(1, favourites.length);
        assertEquals("kept", favourites[0].getRawValue());
        assertEquals(1, new Gson().fromJson(AppPreferences.getInstance().getScanList(), Code[].class).length);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noteFromTheMoreDialogIsStoredAndShown() {
        Code code = code(7, "plain text");
        // The code is stored in the scan list first, so stored[0] is the entry the note lands in.
        AppPreferences.getInstance().setScanList(new Gson().toJson(Collections.singletonList(code)));
        ScanResultActivity activity = open(code, 4);

        activity.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_note).performClick();
        android.app.Dialog noteDialog = ShadowDialog.getLatestDialog();
        ((TextView) noteDialog.findViewById(R.id.note_text)).setText("  buy milk ");
        noteDialog.findViewById(R.id.confirm).performClick();

        Code[] stored = new Gson().fromJson(AppPreferences.getInstance().getScanList(), Code[].class);
        assertEquals("buy milk", stored[0].getNote());
        assertEquals("buy milk", text(activity, R.id.text_note));
    }
}
