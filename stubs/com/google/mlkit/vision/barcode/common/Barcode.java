// Stand-in for ML Kit's Barcode: built from a ZXing decode, with the value type and parts filled from ZXing's parsed result.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Barcode {

    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    private final String rawValue;
    private final int format;
    private int valueType = TYPE_TEXT;
    private final Rect boundingBox;
    private CalendarEvent calendarEvent;
    private ContactInfo contactInfo;
    private DriverLicense driverLicense;
    private Email email;
    private GeoPoint geoPoint;
    private Phone phone;
    private Sms sms;
    private WiFi wifi;

    /** Builds the barcode from ZXing's result; the box is in the decoded bitmap's pixels. */
    public Barcode(Result result) {
        rawValue = result.getText();
        format = formatOf(result.getBarcodeFormat());
        boundingBox = boxOf(result.getResultPoints());
        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                valueType = TYPE_CONTACT_INFO;
                contactInfo = new ContactInfo((AddressBookParsedResult) parsed);
                break;
            case EMAIL_ADDRESS:
                valueType = TYPE_EMAIL;
                EmailAddressParsedResult mail = (EmailAddressParsedResult) parsed;
                email = new Email(0, first(mail.getTos()), mail.getSubject(), mail.getBody());
                break;
            case PRODUCT:
                valueType = TYPE_PRODUCT;
                break;
            case ISBN:
                valueType = TYPE_ISBN;
                break;
            // A URL code sets only the type here, while ML Kit also fills getUrl with the link and
            // its title.
            case URI:
                valueType = TYPE_URL;
                break;
            case GEO:
                valueType = TYPE_GEO;
                GeoParsedResult geo = (GeoParsedResult) parsed;
                geoPoint = new GeoPoint(geo.getLatitude(), geo.getLongitude());
                break;
            case TEL:
                valueType = TYPE_PHONE;
                phone = new Phone(((TelParsedResult) parsed).getNumber(), Phone.TYPE_UNKNOWN);
                break;
            case SMS:
                valueType = TYPE_SMS;
                SMSParsedResult message = (SMSParsedResult) parsed;
                sms = new Sms(message.getBody(), first(message.getNumbers()));
                break;
            case CALENDAR:
                valueType = TYPE_CALENDAR_EVENT;
                calendarEvent = new CalendarEvent((CalendarParsedResult) parsed);
                break;
            case WIFI:
                valueType = TYPE_WIFI;
                WifiParsedResult net = (WifiParsedResult) parsed;
                wifi = new WiFi(net.getSsid(), net.getPassword(), WiFi.typeOf(net.getNetworkEncryption()));
                break;
            default:
                // ZXing parses no AAMVA data: a PDF417 licence is read from its element ids here
                if (result.getBarcodeFormat() == BarcodeFormat.PDF_417 && rawValue.contains("ANSI ")) {
                    valueType = TYPE_DRIVER_LICENSE;
                    driverLicense = new DriverLicense(rawValue);
                }
                break;
        }
    }

    private static int formatOf(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return 1;
            case CODE_39: return 2;
            case CODE_93: return 4;
            case CODABAR: return 8;
            case DATA_MATRIX: return 16;
            case EAN_13: return 32;
            case EAN_8: return 64;
            case ITF: return 128;
            case QR_CODE: return FORMAT_QR_CODE;
            case UPC_A: return 512;
            case UPC_E: return 1024;
            case PDF_417: return 2048;
            case AZTEC: return 4096;
            // Codes that ZXing reads but ML Kit does not, such as MaxiCode or RSS, still come back
            // here, with format -1.
            default: return FORMAT_UNKNOWN;
        }
    }

    /**
     * The box bounds only ZXing's result points, such as a QR code's finder pattern centres, so it
     * can lie inside the printed code that ML Kit's box covers. A 1D code's two end points, (10,
     * 40) and (90, 40), give Rect(10, 40, 90, 40), which has zero height.
     */
    private static Rect boxOf(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        return left > right ? null : new Rect((int) left, (int) top, (int) Math.ceil(right), (int) Math.ceil(bottom));
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    /**
     * Only the decoded text is given here; ML Kit's Barcode also offers getDisplayValue and
     * getRawBytes, which this stub lacks.
     */
    public String getRawValue() {
        return rawValue;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public Email getEmail() {
        return email;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public Phone getPhone() {
        return phone;
    }

    public Sms getSms() {
        return sms;
    }

    public WiFi getWifi() {
        return wifi;
    }

    public static class CalendarDateTime {
        private final int year, month, day, hours, minutes, seconds;

        /**
         * The timestamp is split in the device's default time zone, while ML Kit gives the date as
         * written in the event and also offers getRawValue and isUtc.
         */
        CalendarDateTime(long millis) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(millis);
            year = c.get(java.util.Calendar.YEAR);
            month = c.get(java.util.Calendar.MONTH) + 1;
            day = c.get(java.util.Calendar.DAY_OF_MONTH);
            hours = c.get(java.util.Calendar.HOUR_OF_DAY);
            minutes = c.get(java.util.Calendar.MINUTE);
            seconds = c.get(java.util.Calendar.SECOND);
        }

        public int getYear() { return year; }
        public int getMonth() { return month; }
        public int getDay() { return day; }
        public int getHours() { return hours; }
        public int getMinutes() { return minutes; }
        public int getSeconds() { return seconds; }
    }

    public static class CalendarEvent {
        private final CalendarParsedResult event;

        CalendarEvent(CalendarParsedResult event) {
            this.event = event;
        }

        public String getSummary() { return event.getSummary(); }
        public String getDescription() { return event.getDescription(); }
        public String getLocation() { return event.getLocation(); }
        public String getOrganizer() { return event.getOrganizer(); }
        /**
         * This is always null here, while ML Kit gives the event's status when the code has one.
         */
        public String getStatus() { return null; }

        public CalendarDateTime getStart() {
            return event.getStartTimestamp() < 0 ? null : new CalendarDateTime(event.getStartTimestamp());
        }

        public CalendarDateTime getEnd() {
            return event.getEndTimestamp() < 0 ? null : new CalendarDateTime(event.getEndTimestamp());
        }
    }

    public static class PersonName {
        private final String formattedName, pronunciation;

        PersonName(String formattedName, String pronunciation) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
        }

        public String getFormattedName() { return formattedName; }
        public String getPronunciation() { return pronunciation; }
        // ZXing keeps only the formatted name, so the single parts stay unknown
        public String getFirst() { return null; }
        public String getMiddle() { return null; }
        public String getLast() { return null; }
        public String getPrefix() { return null; }
        public String getSuffix() { return null; }
    }

    public static class Phone {
        public static final int TYPE_UNKNOWN = 0, TYPE_WORK = 1, TYPE_HOME = 2, TYPE_FAX = 3, TYPE_MOBILE = 4;
        private final String number;
        private final int type;

        Phone(String number, int type) {
            this.number = number;
            this.type = type;
        }

        static int typeOf(String type) {
            String t = type == null ? "" : type.toUpperCase();
            return t.contains("FAX") ? TYPE_FAX : t.contains("CELL") || t.contains("MOBILE") ? TYPE_MOBILE
                    : t.contains("WORK") ? TYPE_WORK : t.contains("HOME") ? TYPE_HOME : TYPE_UNKNOWN;
        }

        public String getNumber() { return number; }
        public int getType() { return type; }
    }

    public static class Email {
        private final int type;
        private final String address, subject, body;

        Email(int type, String address, String subject, String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        public int getType() { return type; }
        public String getAddress() { return address; }
        public String getSubject() { return subject; }
        public String getBody() { return body; }
    }

    public static class Address {
        private final int type;
        private final String[] addressLines;

        Address(int type, String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }

        public int getType() { return type; }
        public String[] getAddressLines() { return addressLines; }
    }

    public static class ContactInfo {
        private final PersonName name;
        private final String organization, title;
        private final List<Phone> phones = new ArrayList<>();
        private final List<Email> emails = new ArrayList<>();
        private final List<String> urls = new ArrayList<>();
        private final List<Address> addresses = new ArrayList<>();

        ContactInfo(AddressBookParsedResult card) {
            name = card.getNames() == null ? null : new PersonName(first(card.getNames()), card.getPronunciation());
            organization = card.getOrg();
            title = card.getTitle();
            String[] numbers = card.getPhoneNumbers();
            for (int i = 0; numbers != null && i < numbers.length; i++) {
                phones.add(new Phone(numbers[i], Phone.typeOf(at(card.getPhoneTypes(), i))));
            }
            String[] mails = card.getEmails();
            for (int i = 0; mails != null && i < mails.length; i++) {
                emails.add(new Email(placeOf(at(card.getEmailTypes(), i)), mails[i], null, null));
            }
            if (card.getURLs() != null) {
                urls.addAll(java.util.Arrays.asList(card.getURLs()));
            }
            String[] lines = card.getAddresses();
            for (int i = 0; lines != null && i < lines.length; i++) {
                addresses.add(new Address(placeOf(at(card.getAddressTypes(), i)), new String[]{lines[i]}));
            }
        }

        /** Work 1, home 2, else unknown 0, as ML Kit numbers e-mail and address types. */
        private static int placeOf(String type) {
            int phoneType = Phone.typeOf(type);
            return phoneType == Phone.TYPE_WORK || phoneType == Phone.TYPE_HOME ? phoneType : 0;
        }

        private static String at(String[] values, int i) {
            return values == null || i >= values.length ? null : values[i];
        }

        public PersonName getName() { return name; }
        public String getOrganization() { return organization; }
        public String getTitle() { return title; }
        public List<Phone> getPhones() { return phones; }
        public List<Email> getEmails() { return emails; }
        public List<String> getUrls() { return urls; }
        public List<Address> getAddresses() { return addresses; }
    }

    public static class DriverLicense {
        private final Map<String, String> fields = new HashMap<>();

        /** AAMVA data: one element a line, a three-letter element id then its value. */
        DriverLicense(String data) {
            for (String line : data.split("[\\r\\n]+")) {
                // the first element of the licence subfile follows its "DL" designator
                int start = line.startsWith("DL") && line.length() > 5 ? 2 : 0;
                if (line.length() > start + 3) {
                    fields.put(line.substring(start, start + 3), line.substring(start + 3).trim());
                }
            }
        }

        /**
         * This is always "DL" here, while ML Kit reports "DL" or "ID" from the data.
         */
        public String getDocumentType() { return "DL"; }
        public String getFirstName() { return fields.get("DAC") != null ? fields.get("DAC") : fields.get("DCT"); }
        public String getMiddleName() { return fields.get("DAD"); }
        public String getLastName() { return fields.get("DCS") != null ? fields.get("DCS") : fields.get("DAB"); }
        public String getGender() { return fields.get("DBC"); }
        public String getAddressStreet() { return fields.get("DAG"); }
        public String getAddressCity() { return fields.get("DAI"); }
        public String getAddressState() { return fields.get("DAJ"); }
        public String getAddressZip() { return fields.get("DAK"); }
        public String getLicenseNumber() { return fields.get("DAQ"); }
        public String getIssueDate() { return fields.get("DBD"); }
        public String getExpiryDate() { return fields.get("DBA"); }
        public String getBirthDate() { return fields.get("DBB"); }
        public String getIssuingCountry() { return fields.get("DCG"); }
    }

    public static class GeoPoint {
        private final double lat, lng;

        GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() { return lat; }
        public double getLng() { return lng; }
    }

    public static class Sms {
        private final String message, phoneNumber;

        Sms(String message, String phoneNumber) {
            this.message = message;
            this.phoneNumber = phoneNumber;
        }

        public String getMessage() { return message; }
        public String getPhoneNumber() { return phoneNumber; }
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1, TYPE_WPA = 2, TYPE_WEP = 3;
        private final String ssid, password;
        private final int encryptionType;

        WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        static int typeOf(String encryption) {
            String e = encryption == null ? "" : encryption.toUpperCase();
            return e.startsWith("WEP") ? TYPE_WEP : e.startsWith("WPA") || e.startsWith("SAE") ? TYPE_WPA : TYPE_OPEN;
        }

        public String getSsid() { return ssid; }
        public String getPassword() { return password; }
        public int getEncryptionType() { return encryptionType; }
    }
}
