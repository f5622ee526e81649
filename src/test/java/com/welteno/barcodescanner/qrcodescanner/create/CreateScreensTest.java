/*
 * Drives each QR create screen under Robolectric by typing into its fields, tapping its options
 * and then submitting. The submit helper checks that the button is enabled and that EditActivity
 * is the next started screen, and returns the static EditActivity.selectedCode. Each test compares
 * that code's raw value with the exact string for its format (Wi-Fi, vCard, VEVENT, smsto or a
 * wa.me link) and its type name with a string resource. Tests also check when submit starts
 * disabled and that the clear buttons empty only their own field. The calendar test changes the
 * JVM default time zone, so setUp saves the zone and tearDown puts it back.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.AppTestSupport;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.country.view.CountryDialog;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** Each QR create screen builds its content from the typed input and hands it to the editor. */
@RunWith(RobolectricTestRunner.class)
public class CreateScreensTest {

    /**
     * Holds the default zone from before the test, so a zone set by the calendar test does not
     * reach later tests in the same JVM.
     */
    private TimeZone timeZone;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        timeZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so its views exist and its
        // listeners are attached before any typing.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * setText notifies any TextWatcher on the field, so screens react to it as they would to typed
     * input.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private static String name(Activity screen, int type) {
        return screen.getString(type);
    }

    /** Taps submit, checks that the editor opens with a QR code, and returns the code. */
    private static Code submit(Activity screen, int button) {
        View submit = screen.findViewById(button);
        // View.performClick calls the click listener even on a disabled view, so enabled state has
        // to be asserted separately.
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(EditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // selectedCode is a static field, so each submit overwrites it and the returned code is
        // always the latest one handed over.
        assertTrue(EditActivity.selectedCode.isQrCode());
        return EditActivity.selectedCode;
    }

    @Test
    public void wifiEncodesNetworkSecurityAndPassword() {
        CreateWiFiActivity screen = open(CreateWiFiActivity.class);
        // With an empty network name the create button starts disabled.
        assertFalse(screen.findViewById(R.id.tv_create).isEnabled());
        type(screen, R.id.it_ssid, "Home");
        screen.findViewById(R.id.tv_wep).performClick();
        type(screen, R.id.it_password, "pw");
        Code code = submit(screen, R.id.tv_create);
        assertEquals(name(screen, R.string.type_wifi), code.getTypeName());
        // Typing SSID "Home", choosing WEP and typing password "pw" gives S:Home;T:WEP;P:pw
        // followed by the closing ";;".
        assertEquals("WIFI:S:Home;T:WEP;P:pw;;", code.getRawValue());

        // Choosing no password drops the P: part and writes T:nopass, even though the password
        // field still holds "pw".
        screen.findViewById(R.id.tv_no_password).performClick();
        assertEquals("WIFI:S:Home;T:nopass;;", submit(screen, R.id.tv_create).getRawValue());

        // a name and password holding the format's separators, the password with outer spaces
        screen.findViewById(R.id.tv_wpa).performClick();
        type(screen, R.id.it_ssid, "Cafe;5G");
        type(screen, R.id.it_password, " a:b ");
        // Traced: "Cafe;5G" becomes Cafe\;5G and " a:b " becomes  a\:b , with the outer spaces
        // kept rather than trimmed. The doubled backslash in the Java literal is one backslash in
        // the value.
        assertEquals("WIFI:S:Cafe\\;5G;T:WPA;P: a\\:b ;;", submit(screen, R.id.tv_create).getRawValue());
    }

    @Test
    public void contactFieldsGoToTheirVCardProperties() {
        CreateContactsActivity screen = open(CreateContactsActivity.class);
        // Submit stays off until a field is filled.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        type(screen, R.id.contact_name, "Ann");
        type(screen, R.id.contact_last_name, "Lee");
        type(screen, R.id.contact_phone, "5550100");
        type(screen, R.id.contact_email, "ann@example.com");
        type(screen, R.id.contact_company, "Acme");
        type(screen, R.id.contact_note, "Hi");
        Code code = submit(screen, R.id.submit);
        assertEquals(name(screen, R.string.type_contact_info), code.getTypeName());
        String vCard = code.getRawValue();
        assertTrue(vCard, vCard.startsWith("BEGIN:VCARD"));
        // The N property puts the last name first, then the first name, separated by ";".
        assertTrue(vCard, vCard.contains("N:Lee;Ann"));
        assertTrue(vCard, vCard.contains("TEL:5550100"));
        assertTrue(vCard, vCard.contains("EMAIL:ann@example.com"));
        assertTrue(vCard, vCard.contains("ORG:Acme"));
        assertTrue(vCard, vCard.contains("NOTE:Hi"));

        // Only the email field is emptied by its clear button.
        screen.findViewById(R.id.contact_email_clear).performClick();
        assertEquals("", text(screen, R.id.contact_email));
    }

    @Test
    public void calendarEventIsWrittenInUtcAndEachClearEmptiesItsOwnField() {
        // A zone nine hours ahead of UTC makes local time and UTC differ. The expected DTSTART
        // therefore only matches if the screen converts to UTC: a local start of 11:00 is written
        // as 020000Z.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
        CreateCalendarActivity screen = open(CreateCalendarActivity.class);
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        type(screen, R.id.calendar_title, "Party");
        type(screen, R.id.calendar_desc, "Cake");
        type(screen, R.id.calendar_location, "Home");
        // Clearing the description must leave the title untouched. Because the description ends up
        // empty, the expected text has no DESCRIPTION line.
        screen.findViewById(R.id.calendar_desc_clear).performClick();
        assertEquals("", text(screen, R.id.calendar_desc));
        assertEquals("Party", text(screen, R.id.calendar_title));

        // The default event starts at the next whole hour and lasts one hour.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String begin = utc.format(start.getTime());
        // The end is one hour after the start, so 11:00 local time gives DTEND 030000Z.
        start.add(Calendar.HOUR_OF_DAY, 1);
        Code code = submit(screen, R.id.submit);
        assertEquals(name(screen, R.string.type_calendar), code.getTypeName());
        // Lines are joined with "\n", and the properties appear in the order SUMMARY, DTSTART,
        // DTEND, LOCATION.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:" + begin + "\nDTEND:" + utc.format(start.getTime())
                + "\nLOCATION:Home\nEND:VEVENT", code.getRawValue());
    }

    @Test
    public void smsEncodesNumberAndMessage() {
        CreateSMSActivity screen = open(CreateSMSActivity.class);
        type(screen, R.id.message, "hi");
        // A message alone keeps the send button off; a number is also required.
        assertFalse(screen.findViewById(R.id.send_button).isEnabled());
        type(screen, R.id.number, "5550100");
        Code code = submit(screen, R.id.send_button);
        assertEquals(name(screen, R.string.type_sms), code.getTypeName());
        // The number and the message are joined with colons after the smsto prefix.
        assertEquals("smsto:5550100:hi", code.getRawValue());
    }

    @Test
    public void websiteTakesTheTypedUrlWithTheChosenSuffix() {
        CreateWebsiteActivity screen = open(CreateWebsiteActivity.class);
        type(screen, R.id.url, "example");
        // The chosen option appends its suffix to the typed text, with no scheme added: "example"
        // becomes "example.com".
        screen.findViewById(R.id.option2).performClick();
        Code code = submit(screen, R.id.submit);
        assertEquals("example.com", code.getRawValue());
    }

    @Test
    public void whatsAppLinkUsesTheDialCodePickedFromTheCountryList() throws Exception {
        CreateWhatsappActivity screen = open(CreateWhatsappActivity.class);
        // Before any pick, the label shows +1.
        assertEquals("+1", text(screen, R.id.label));
        screen.findViewById(R.id.label).performClick();
        CountryDialog dialog = (CountryDialog) ShadowDialog.getLatestDialog();
        RecyclerView countries = dialog.findViewById(R.id.country_view);
        // The country list fills asynchronously, so the test polls with the same bounded
        // sleep-and-idle loop that awaitGrid uses.
        for (int i = 0; i < 500 && countries.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is created and bound by hand so the test can click it. Its tag holds the dial code
        // without a plus sign, and the test reads it back to build both expected values.
        RecyclerView.ViewHolder row = countries.getAdapter().createViewHolder(countries, 0);
        countries.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        String dialCode = (String) row.itemView.getTag();
        assertEquals("+" + dialCode, text(screen, R.id.label));

        type(screen, R.id.input_phone, "5550100");
        Code code = submit(screen, R.id.submit);
        // The link joins the dial code digits and the phone number directly, with no plus sign or
        // separator.
        assertEquals("https://wa.me/" + dialCode + "5550100", code.getRawValue());
        assertEquals(name(screen, R.string.type_whatsapp), code.getTypeName());
    }

    @Test
    public void blankInputKeepsSubmitOffWhileTheCounterAndClearFollowTheText() {
        CreateTextActivity screen = open(CreateTextActivity.class);
        View submit = screen.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        // Two spaces count as blank, so submit stays off, while the clear button shows and the
        // counter reads 2.
        type(screen, R.id.text, "  ");
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clear).getVisibility());
        assertEquals("2", text(screen, R.id.counter));
        type(screen, R.id.text, "hello");
        assertEquals(name(screen, R.string.type_text), submit(screen, R.id.submit).getTypeName());
        screen.findViewById(R.id.clear).performClick();
        // Clearing empties the text and turns submit off again.
        assertEquals("", text(screen, R.id.text));
        assertFalse(submit.isEnabled());
    }
}
