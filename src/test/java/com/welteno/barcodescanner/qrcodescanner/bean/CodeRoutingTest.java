/*
 * Builds bare Code objects from a value type and a raw value and checks which result page
 * createResultFragment returns and which type name getTypeName gives. The other tests run the text
 * codecs for SMS, MeCard, bookmark, app link, calendar and vCard. They use encode-decode round
 * trips and hand-written inputs, including inputs that must decode to null.
 */
package com.welteno.barcodescanner.qrcodescanner.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultAppFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultBookmarkFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultCalendarFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultContactsFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultFacebookFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultInstagramFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultLinkedInFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultMessengerFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultMyCardFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultPaypalFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultPinterestFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultProductFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultSMSFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultSkypeFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultSnapchatFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultSpotifyFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultTextFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultTikTokFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultTwitterFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultViberFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultWebsiteFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultWhatsappFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultYoutubeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

/** The page choice (Code.createResultFragment) and the text codecs it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CodeRoutingTest {

    /**
     * Only the value type and the raw value are set; every other field keeps the default a new
     * Code has.
     */
    private static Code code(int valueType, String rawValue) {
        Code code = new Code();
        code.setValueType(valueType);
        code.setRawValue(rawValue);
        return code;
    }

    /**
     * The raw value is the failure message, so a failing row names its input.
     */
    private static void assertPage(Class<?> page, int valueType, String rawValue) {
        assertEquals(rawValue, page, code(valueType, rawValue).createResultFragment().getClass());
    }

    @Test
    public void rawValuesPickTheirPageInTheMatcherOrder() {
        // Value types 0, 7 and 8 all appear among these rows, and each row's page follows from its
        // raw value, whatever its type.
        assertPage(ScanResultSMSFragment.class, 7, "smsto:123:hi");
        assertPage(ScanResultBookmarkFragment.class, 7, "MEBKM:TITLE:Docs;URL:a.io;;");
        assertPage(ScanResultAppFragment.class, 7, "market://details?id=com.example.app");
        assertPage(ScanResultFacebookFragment.class, 8, "https://www.facebook.com/someone");
        assertPage(ScanResultInstagramFragment.class, 8, "https://www.instagram.com/someone");
        assertPage(ScanResultYoutubeFragment.class, 8, "https://www.youtube.com/watch?v=1");
        assertPage(ScanResultTwitterFragment.class, 8, "https://twitter.com/someone");
        assertPage(ScanResultSpotifyFragment.class, 0, "spotify:track:1");
        assertPage(ScanResultPaypalFragment.class, 8, "https://paypal.me/someone");
        assertPage(ScanResultWhatsappFragment.class, 8, "https://wa.me/123");
        assertPage(ScanResultViberFragment.class, 7, "viber://chat?number=123");
        assertPage(ScanResultTikTokFragment.class, 8, "https://www.tiktok.com/@someone");
        assertPage(ScanResultMessengerFragment.class, 8, "https://m.me/someone");
        assertPage(ScanResultPinterestFragment.class, 8, "https://www.pinterest.com/someone");
        assertPage(ScanResultLinkedInFragment.class, 8, "https://www.linkedin.com/in/someone");
        assertPage(ScanResultSnapchatFragment.class, 8, "https://www.snapchat.com/add/someone");
        assertPage(ScanResultSkypeFragment.class, 7, "skype:someone?call");
        // No match: a URL keeps the website page, anything else the text page.
        assertPage(ScanResultWebsiteFragment.class, 8, "https://example.com");
        assertPage(ScanResultTextFragment.class, 7, "hello");
        // The SMS test runs on the text path only.
        assertPage(ScanResultWebsiteFragment.class, 8, "sms:123");
    }

    @Test
    public void valueTypesPickTheirPage() {
        // Both rows have value type 1; the MECARD prefix or its absence decides between the two
        // contact pages.
        assertPage(ScanResultMyCardFragment.class, 1, "MECARD:N:Ann,Lee;TEL:123;;");
        assertPage(ScanResultContactsFragment.class, 1, "BEGIN:VCARD\nEND:VCARD");
        // Types 5 and 3 both route a numeric code to the product page.
        assertPage(ScanResultProductFragment.class, 5, "4006381333931");
        assertPage(ScanResultProductFragment.class, 3, "9780201379624");
        assertPage(ScanResultCalendarFragment.class, 11, "BEGIN:VEVENT\nEND:VEVENT");
        // Type names come from the raw value: a bookmark under type 8, a wa.me link under type 7,
        // and an upper-case SMSTO prefix under type 0.
        assertEquals("Bookmark", code(8, "MEBKM:URL:a.io;;").getTypeName());
        assertEquals("WhatsApp", code(7, "https://wa.me/123").getTypeName());
        assertEquals("SMS", code(0, "SMSTO:123:hi").getTypeName());
    }

    @Test
    public void smsUrisInBothSpellings() {
        // Round trip: the space in the message survives creation and parsing.
        SMS sms = SMS.Companion.parseSmsUri(SMS.Companion.createSmsUri("123", "hi there"));
        assertEquals("123", sms.getPhone());
        assertEquals("hi there", sms.getMessage());
        // Everything after the second colon is the message, so a colon inside it is kept.
        assertEquals("Meet at 10:30", SMS.Companion.parseSmsUri("smsto:123:Meet at 10:30").getMessage());
        // The sms: spelling carries the message in a body query parameter instead.
        sms = SMS.Companion.parseSmsUri("sms:456?body=hello");
        assertEquals("456", sms.getPhone());
        assertEquals("hello", sms.getMessage());
        // A scheme other than the two SMS spellings parses to null.
        assertNull(SMS.Companion.parseSmsUri("tel:123"));
        // The display text puts phone and body on separate labelled lines.
        assertEquals("Phone: 123\nBody: hi", code(7, "smsto:123:hi").buildDisplayText().toString());
    }

    @Test
    public void meCardAndBookmarkDecode() {
        // Empty trailing arguments are allowed; the full name comes back as first name, a space,
        // then last name.
        MyCard card = MyCard.Companion.parseMeCard(MyCard.Companion.createMeCardUri("Ann", "Lee", "123", "a@b.c", "", "", ""));
        assertEquals("Ann Lee", card.getFullName());
        assertEquals("123", card.getPhone());
        assertEquals("a@b.c", card.getEmail());
        // Input without the MECARD prefix gives null rather than an empty card.
        assertNull(MyCard.Companion.parseMeCard("BEGIN:VCARD"));

        Bookmark bookmark = Bookmark.codec.decode(Bookmark.codec.encode("Docs", "https://a.io"));
        assertEquals("Docs", bookmark.getTitle());
        assertEquals("https://a.io", bookmark.getUrl());
    }

    @Test
    public void createdMeCardEndsWithTwoSemicolons() {
        // Empty fields are left out entirely, so only N and TEL appear before the closing pair of
        // semicolons.
        assertEquals("MECARD:N:Ann,Lee;TEL:123;;", MyCard.Companion.createMeCardUri("Ann", "Lee", "123", "", "", "", ""));
    }

    @Test
    public void appLinkGivesPackageAndStorePage() {
        // The package comes from the id parameter, and the download URL keeps only that parameter,
        // dropping hl.
        App app = App.Companion.decode("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
        assertEquals("com.example.app", app.getPackageName());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", app.getDownloadUrl());
        // An empty id gives null.
        assertNull(App.Companion.decode("market://details?id="));
        // The same path and id on a host other than the store is not an app link.
        assertFalse(App.Companion.isAppLink("https://example.com/details?id=x"));
    }

    @Test
    public void calendarBuildsAndDecodesAVevent() throws Exception {
        // The empty last argument writes nothing, as the COMMENT check below shows.
        String event = Calendar.codec.build("Meeting", "Plans", "20240131T090000Z", "20240131T100000Z", "Room 1", "");
        assertTrue(event, event.startsWith("BEGIN:VEVENT\nSUMMARY:Meeting\n"));
        assertFalse(event, event.contains("COMMENT"));
        Calendar calendar = Calendar.codec.decode(event);
        assertEquals("Meeting", calendar.getTitle());
        assertEquals("Plans", calendar.getDescription());
        assertEquals("Room 1", calendar.getLocation());
        // The Z suffix makes both stamps UTC; end minus begin is 3600000 ms, the hour between
        // them.
        assertEquals(1706691600000L, calendar.getBeginTime());
        assertEquals(1706695200000L, calendar.getEndTime());

        // the time zone block before the event has a start of its own
        calendar = Calendar.codec.decode("BEGIN:VCALENDAR\r\nBEGIN:VTIMEZONE\r\nTZID:Europe/Paris\r\nBEGIN:STANDARD\r\n"
                + "DTSTART:19701025T030000\r\nEND:STANDARD\r\nEND:VTIMEZONE\r\nBEGIN:VEVENT\r\nSUMMARY:Talk\\, part 1\r\n"
                + "DTSTART;VALUE=DATE:20240131\r\nORGANIZER;CN=Ann:mailto:ann@a.io\r\nEND:VEVENT\r\nEND:VCALENDAR");
        // The backslash-escaped comma is unescaped in the title.
        assertEquals("Talk, part 1", calendar.getTitle());
        // A date-only start is read as local midnight in the JVM's default zone, the same way this
        // SimpleDateFormat parses it.
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20240131").getTime(), calendar.getBeginTime());
        // The CN parameter is ignored and the mailto: prefix is removed from the organizer.
        assertEquals("ann@a.io", calendar.getOrganizer());
        // With no DTEND the end time is -1.
        assertEquals(-1L, calendar.getEndTime());
        // Text with no VEVENT decodes to null.
        assertNull(Calendar.codec.decode("hello"));
    }

    @Test
    public void vcardEncodeWritesTheFields() {
        // The first two arguments become N as family name then given name, in that order.
        String vcard = Contacts.codec.encode("Lee", "Ann", "123", "ann@a.io", "Acme", "CEO", "Main St 1", "https://a.io", "hi");
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD"));
        assertTrue(vcard, vcard.contains("\nN:Lee;Ann"));
        assertTrue(vcard, vcard.contains("TEL:123"));
        assertTrue(vcard, vcard.contains("EMAIL:ann@a.io"));
        assertTrue(vcard, vcard.contains("ORG:Acme"));
        // The note is read back through decode, a field the asserts above don't cover.
        assertEquals("hi", Contacts.codec.decode(vcard).getNote());
    }
}
