/*
 * Holds one decoded barcode scan (its format code, content-type code, trimmed raw text, optional
 * structured payloads, capture image and metadata) and turns it into what the UI shows. The
 * integer valueType drives several parallel switches that pick the result fragment, the display
 * text, the type label and the icon. When valueType alone is not specific enough, rawValue is
 * tested against the same ordered chain of matchers in each place, and the first match wins. The
 * integer format drives the format name, the ZXing BarcodeFormat and the sample image, while
 * getIconRes writes the tint flag that isTint later reports. The capture bitmap is transient and
 * is decoded lazily from path by loadBitmap, which getMarkedBitmap calls before drawing.
 */
package com.welteno.barcodescanner.qrcodescanner.bean;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultAppFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultBookmarkFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultCalendarFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultContactsFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultDriverLicenseFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultEmailFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultFacebookFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultInstagramFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultLinkedInFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultLocationFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultMessengerFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultMyCardFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultPaypalFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultPhoneFragment;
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
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultWiFiFragment;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultYoutubeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import social.LinkedIn;
import social.Messenger;
import social.Pinterest;
import social.Skype;
import social.Snapchat;
import social.Spotify;
import social.TikTok;
import social.TextEncoder;
import social.Twitter;
import social.Viber;
import social.SmsEncoder;
import social.WhatsApp;

/**
 * Implements Serializable, with bitmap marked transient so pixel data is left out and must come
 * back through loadBitmap from path; identity for equals and hashCode rests on id alone.
 */
public class Code implements Serializable {
    /**
     * Integer barcode-format code. The values recognised here are the thirteen powers of two from
     * 1 to 4096 listed in getFormatName and getBarcodeFormat, and only 256 counts as a QR code in
     * isQrCode.
     */
    private int format;
    /**
     * Integer content-type code switched on by createResultFragment, buildDisplayText, getTypeName
     * and getIconRes. Each of these has its own case list and sends unlisted values to a default
     * branch that inspects rawValue.
     */
    private int valueType;
    /**
     * Sole key for equals and hashCode, so two Code objects with the same id, or both with a null
     * id, compare equal whatever their content.
     */
    private String id;
    /**
     * Rectangle outlined in red by getMarkedBitmap. It is drawn exactly as given, with no scaling,
     * onto a copy the size of the capture.
     */
    private Rect boundingBox;
    /**
     * Decoded text, trimmed by setRawValue. Most type detection runs on it, and every build*Text
     * method falls back to showing it unchanged.
     */
    private String rawValue;

    /**
     * File that loadBitmap decodes the capture from; saveBitmap repoints it to the new file once
     * that file exists.
     */
    private String path;
    @Nullable
    private String note;
    /**
     * In-memory capture. Because it is transient it is null after deserialization until loadBitmap
     * decodes path again, and copy() does not carry it either.
     */
    private transient Bitmap bitmap;
    /**
     * Boxed so it may be null; getFormattedTime then yields an empty string instead of a date.
     */
    private Long time;
    /**
     * One region code or several joined by "/", expanded by getCountryText into flag-and-name
     * text.
     */
    @Nullable
    private String country;
    /**
     * Structured payloads attached by setters. Each build*Text prefers its own payload, or a parse
     * of rawValue, and falls back to rawValue. copy() shares these objects rather than cloning
     * them.
     */
    private ContactInfo contactInfo;
    private Email email;
    private Phone phone;
    private Sms sms;
    private GeoPoint geoPoint;
    private CalendarEvent calendarEvent;
    private WiFi wifi;
    private DriverLicense driverLicense;

    /**
     * Whether the icon from getIconRes should be tinted. getIconRes sets it true on every call and
     * getTypeIconRes clears it for brand icons, so it is only meaningful after an icon lookup and
     * reflects the latest one.
     */
    private boolean tint;

    public String getNote() {
        return note;
    }
    public String getPath() {
        return path;
    }
    public Phone getPhone() {
        return phone;
    }
    public String getRawValue() {
        return rawValue;
    }
    /**
     * Chooses the result page from valueType. Types 3 and 5 share the product page, while 1, 8 and
     * the default branch look further at rawValue. newInstance takes no arguments here, so this
     * method does not hand the Code to the fragment.
     */
    public BaseFragment createResultFragment() {
        switch (valueType) {
            case 1: // 联系人
                return createContactFragment();
            case 12: // 驾驶证
                return ScanResultDriverLicenseFragment.newInstance();
            case 2: // 邮箱
                return ScanResultEmailFragment.newInstance();
            case 3: // ISBN
            case 5: // 商品
                return ScanResultProductFragment.newInstance();
            case 4: // 电话
                return ScanResultPhoneFragment.newInstance();
            case 9: // WiFi
                return ScanResultWiFiFragment.newInstance();
            case 8: // 网址
                return createWebResultFragment();
            case 6: // 短信
                return ScanResultSMSFragment.newInstance();
            case 10: // 位置
                return ScanResultLocationFragment.newInstance();
            case 11: // 日历
                return ScanResultCalendarFragment.newInstance();
            default:
                return createRawResultFragment();
        }
    }

    /**
     * 联系人结果页
     */
    private BaseFragment createContactFragment() {
        // MECARD-style text goes to the my-card page even though valueType is the contact type;
        // anything else, including empty text, uses the general contacts page.
        // getContactTypeLabel, getContactIconRes and buildContactText make the same test, which
        // keeps page, label, icon and text consistent.
        if (!TextUtils.isEmpty(rawValue) && MyCard.Companion.isMeCard(rawValue)) {
            return ScanResultMyCardFragment.newInstance();
        }
        return ScanResultContactsFragment.newInstance();
    }

    /**
     * 文本类结果页，按 rawValue 识别具体类型
     */
    private BaseFragment createRawResultFragment() {
        // Empty text skips every matcher and lands on the plain text page. Otherwise the first
        // matcher that accepts rawValue wins, so order settles overlaps: an SMS URI is checked
        // before everything else, and the bookmark and app-link tests come before the brand ones.
        // getDisplayTitle, getTypeTitle and getTypeIconRes walk the same order, and a change here
        // should be mirrored there or title, icon and page will disagree.
        if (!TextUtils.isEmpty(rawValue)) {
            if (SMS.Companion.isSmsUri(rawValue)) {
                return ScanResultSMSFragment.newInstance();
            }
            if (Bookmark.codec.isBookmark(rawValue)) {
                return ScanResultBookmarkFragment.newInstance();
            }
            if (App.Companion.isAppLink(rawValue)) {
                return ScanResultAppFragment.newInstance();
            }
            // A TextEncoder match leads to the Facebook page and, further down, a SmsEncoder match
            // to the PayPal page; getTypeTitle and getTypeIconRes pair them the same way.
            if (TextEncoder.matches(rawValue)) {
                return ScanResultFacebookFragment.newInstance();
            }
            if (Instagram.isInstagramUrl(rawValue)) {
                return ScanResultInstagramFragment.newInstance();
            }
            if (Youtube.isYoutubeUrl(rawValue)) {
                return ScanResultYoutubeFragment.newInstance();
            }
            if (Twitter.matches(rawValue)) {
                return ScanResultTwitterFragment.newInstance();
            }
            if (Spotify.matches(rawValue)) {
                return ScanResultSpotifyFragment.newInstance();
            }
            if (SmsEncoder.matches(rawValue)) {
                return ScanResultPaypalFragment.newInstance();
            }
            if (WhatsApp.matches(rawValue)) {
                return ScanResultWhatsappFragment.newInstance();
            }
            if (Viber.matches(rawValue)) {
                return ScanResultViberFragment.newInstance();
            }
            if (TikTok.matches(rawValue)) {
                return ScanResultTikTokFragment.newInstance();
            }
            if (Messenger.matches(rawValue)) {
                return ScanResultMessengerFragment.newInstance();
            }
            if (Pinterest.matches(rawValue)) {
                return ScanResultPinterestFragment.newInstance();
            }
            if (LinkedIn.matches(rawValue)) {
                return ScanResultLinkedInFragment.newInstance();
            }
            if (Snapchat.matches(rawValue)) {
                return ScanResultSnapchatFragment.newInstance();
            }
            if (Skype.matches(rawValue)) {
                return ScanResultSkypeFragment.newInstance();
            }
        }
        // Reached when rawValue is empty or no matcher accepts it.
        return ScanResultTextFragment.newInstance();
    }

    /**
     * 网址类结果页，按 rawValue 识别具体类型
     */
    private BaseFragment createWebResultFragment() {
        // Same chain as createRawResultFragment without the leading SMS URI test, so an SMS URI
        // gets no special handling here. Empty or unmatched text ends on the website page rather
        // than the text page.
        if (!TextUtils.isEmpty(rawValue)) {
            if (Bookmark.codec.isBookmark(rawValue)) {
                return ScanResultBookmarkFragment.newInstance();
            }
            if (App.Companion.isAppLink(rawValue)) {
                return ScanResultAppFragment.newInstance();
            }
            if (TextEncoder.matches(rawValue)) {
                return ScanResultFacebookFragment.newInstance();
            }
            if (Instagram.isInstagramUrl(rawValue)) {
                return ScanResultInstagramFragment.newInstance();
            }
            if (Youtube.isYoutubeUrl(rawValue)) {
                return ScanResultYoutubeFragment.newInstance();
            }
            if (Twitter.matches(rawValue)) {
                return ScanResultTwitterFragment.newInstance();
            }
            if (Spotify.matches(rawValue)) {
                return ScanResultSpotifyFragment.newInstance();
            }
            if (SmsEncoder.matches(rawValue)) {
                return ScanResultPaypalFragment.newInstance();
            }
            if (WhatsApp.matches(rawValue)) {
                return ScanResultWhatsappFragment.newInstance();
            }
            if (Viber.matches(rawValue)) {
                return ScanResultViberFragment.newInstance();
            }
            if (TikTok.matches(rawValue)) {
                return ScanResultTikTokFragment.newInstance();
            }
            if (Messenger.matches(rawValue)) {
                return ScanResultMessengerFragment.newInstance();
            }
            if (Pinterest.matches(rawValue)) {
                return ScanResultPinterestFragment.newInstance();
            }
            if (LinkedIn.matches(rawValue)) {
                return ScanResultLinkedInFragment.newInstance();
            }
            if (Snapchat.matches(rawValue)) {
                return ScanResultSnapchatFragment.newInstance();
            }
            if (Skype.matches(rawValue)) {
                return ScanResultSkypeFragment.newInstance();
            }
        }
        return ScanResultWebsiteFragment.newInstance();
    }

    public Sms getSms() {
        return sms;
    }

    /**
     * 构建 CalendarEvent 显示文本
     */
    private Spannable buildCalendarText() {
        // 先尝试从 rawValue 解析
        if (!TextUtils.isEmpty(rawValue)) {
            // Parsing rawValue comes first, so the structured calendarEvent is used only when
            // parsing returns null or renders to empty text.
            Calendar cal = Calendar.codec.decode(rawValue);
            if (cal != null) {
                Spannable spannable = cal.toSpannable();
                if (spannable.length() > 0) return spannable;
            }
        }

        // fallback: 使用 calendarEvent 字段
        if (calendarEvent != null) {
            // Reached when rawValue is empty or unparsable, or when it renders to nothing.
            Spannable spannable = Calendar.codec.formatEvent(calendarEvent);
            if (spannable.length() > 0) return spannable;
        }

        // fallback: 显示原始 rawValue
        return new SpannableString(rawValue);
    }

    /**
     * 构建 Phone 显示文本
     */
    private Spannable buildPhoneText() {
        // 优先使用结构化 phone 对象
        if (phone != null) {
            // The full name is needed because inside Code the simple name Phone means the nested
            // Code.Phone, which shadows the top-level Phone class in this package that owns the
            // formatter. An empty result counts as failure and falls through to rawValue.
            Spannable spannable = com.welteno.barcodescanner.qrcodescanner.bean.Phone.Companion.formatPhone(phone);
            if (spannable.length() > 0) {
                return spannable;
            }
        }

        // fallback: 显示原始 rawValue
        return new SpannableString(rawValue);
    }

    /**
     * 构建 SMS 显示文本
     */
    private Spannable buildSmsText() {
        // 直接用结构化字段
        if (sms != null) {
            // Unlike buildSmsRawText, this works only from the structured sms field and never
            // parses rawValue.
            Spannable spannable = SMS.Companion.formatSms(sms);
            if (spannable.length() > 0) {
                return spannable;
            }
        }
        // fallback: 显示原始 rawValue
        return new SpannableString(rawValue);
    }

    /**
     * 构建 WiFi 显示文本
     */
    private Spannable buildWifiText() {
        if (wifi != null) {
            // Fully qualified for the same reason as in buildPhoneText: the nested Code.WiFi
            // shadows the package-level WiFi class that holds formatWifi.
            Spannable spannable = com.welteno.barcodescanner.qrcodescanner.bean.WiFi.Companion.formatWifi(wifi);
            if (spannable.length() > 0) {
                return spannable;
            }
        }
        // fallback: 显示原始 rawValue
        return new SpannableString(rawValue);
    }

    /**
     * 构建 Location 显示文本
     */
    private Spannable buildLocationText() {
        if (geoPoint != null) {
            // The formatter's result is returned even when it is empty, unlike the other builders,
            // which check the length before trusting it.
            return Location.Companion.formatGeoPoint(geoPoint);
        }
        return new SpannableString(rawValue);
    }

    /**
     * 构建 Email 显示文本
     */
    private Spannable buildEmailText() {
        if (email != null) {
            // The nested Code.Email shadows the top-level Email class, hence the full name.
            Spannable spannable = com.welteno.barcodescanner.qrcodescanner.bean.Email.Companion.formatEmail(email);
            if (spannable.length() > 0) {
                return spannable;
            }
        }
        return new SpannableString(rawValue);
    }

    /**
     * 构建驾驶证显示文本
     */
    private Spannable buildDriverLicenseText() {
        if (driverLicense != null) {
            // This names the Formatter of the top-level DriverLicense class; the value passed in
            // is the nested Code.DriverLicense.
            Spannable spannable = com.welteno.barcodescanner.qrcodescanner.bean.DriverLicense.Formatter.toSpannable(driverLicense);
            if (spannable.length() > 0) {
                return spannable;
            }
        }
        return new SpannableString(rawValue);
    }

    /**
     * 构建 Bookmark 显示文本
     */
    private Spannable buildBookmarkText() {
        // isBookmark is checked before decoding, so decode only sees text already recognised. A
        // valueType 8 URL that is not a bookmark goes straight to the raw text, which is the URL
        // itself.
        if (!TextUtils.isEmpty(rawValue) && Bookmark.codec.isBookmark(rawValue)) {
            Bookmark bookmark = Bookmark.codec.decode(rawValue);
            if (bookmark != null) {
                Spannable spannable = bookmark.toSpannable();
                if (spannable.length() > 0) {
                    return spannable;
                }
            }
        }
        return new SpannableString(rawValue);
    }

    /**
     * 构建联系人显示文本
     */
    private Spannable buildContactText() {
        // 1. 识别 MECARD 格式
        if (!TextUtils.isEmpty(rawValue) && MyCard.Companion.isMeCard(rawValue)) {
            // MECARD text takes priority over any structured contactInfo. If it parses to nothing
            // or to empty text, the else branch is skipped and the raw text is shown.
            MyCard card = MyCard.Companion.parseMeCard(rawValue);
            if (card != null) {
                Spannable spannable = card.formatCard();
                if (spannable.length() > 0) {
                    return spannable;
                }
            }
        }
        // 2. 使用结构化 ContactInfo
        else if (contactInfo != null) {
            // Runs only when rawValue is not MECARD and contactInfo exists. Nickname, birthday and
            // note are not in the ContactInfo constructor, so they are copied in from a decode of
            // rawValue. This changes contactInfo in place, and every copy() that shares the object
            // sees the change. If decode returns null, those three fields keep whatever they
            // already held.
            Contacts decoded = Contacts.codec.decode(rawValue);
            if (decoded != null) {
                contactInfo.setNickName(decoded.getNickName());
                contactInfo.setBirthday(decoded.getBirthday());
                contactInfo.setNote(decoded.getNote());
            }
            Spannable spannable = Contacts.codec.toSpannable(contactInfo);
            if (spannable.length() > 0) {
                return spannable;
            }
        }
        // 3. fallback: 显示原始 rawValue
        return new SpannableString(rawValue);
    }

    /**
     * 构建默认显示文本（SMS URI 或原始文本）
     */
    private Spannable buildSmsRawText() {
        if (!TextUtils.isEmpty(rawValue) && SMS.Companion.isSmsUri(rawValue)) {
            // The local sms shadows the field of the same name. The parsed SMS is turned into a
            // Code.Sms (message first, then phone, in the constructor's order) so that the
            // formatSms used by buildSmsText can render it.
            SMS sms = SMS.Companion.parseSmsUri(rawValue);
            if (sms != null) {
                Spannable spannable = SMS.Companion.formatSms(new Sms(sms.getMessage(), sms.getPhone()));
                if (spannable.length() > 0) {
                    return spannable;
                }
            }
        }
        return new SpannableString(rawValue);
    }


    /**
     * 生成最终显示文本
     */
    public Spannable buildDisplayText() {
        // Every branch ends in a rawValue fallback. Unlisted types, including 3 and 5, which
        // createResultFragment sends to the product page, go to the SMS-URI-or-raw builder.
        switch (valueType) {
            case 1:
                return buildContactText();  // 名片文本
            case 2:
                return buildEmailText();    // 邮箱文本
            case 4:
                return buildPhoneText();    // 电话文本
            case 6:
                return buildSmsText();      // 短信文本
            case 9:
                return buildWifiText();     // WiFi
            case 10:
                return buildLocationText(); // 位置
            case 8:
                return buildBookmarkText(); // 网址或书签
            case 11:
                return buildCalendarText(); // 日历
            case 12:
                return buildDriverLicenseText(); // 驾驶证
            default:
                return buildSmsRawText();   // 其他：SMS URI 或原始文本
        }
    }

    /**
     * 获取默认二维码图标资源
     */
    public int getDefaultIconRes() {
        // getTypeIconRes reports no match with -1, so unmatched or empty text gets the generic QR
        // icon. That call may clear tint for a brand icon, and nothing here sets tint back to
        // true.
        int iconRes = getTypeIconRes();
        return iconRes != -1 ? iconRes : R.drawable.ic_def_qr_code;
    }

    /**
     * 获取对应码格式的名称
     */
    public String getFormatName() {
        // Maps the format code to a localized name from the application's resources, so the
        // application instance must already exist. Codes outside the thirteen listed give an empty
        // string, which getCountryAndFormatName treats as absent.
        QRCodeAndBarcodeScannerApplication app = QRCodeAndBarcodeScannerApplication.getInstance();
        switch (format) {
            case 4096:
                return app.getString(R.string.format_aztec);
            case 8:
                return app.getString(R.string.format_codabar);
            case 2:
                return app.getString(R.string.format_code_39);
            case 4:
                return app.getString(R.string.format_code_93);
            case 1:
                return app.getString(R.string.format_code_128);
            case 16:
                return app.getString(R.string.format_data_matrix);
            case 64:
                return app.getString(R.string.format_ean_8);
            case 32:
                return app.getString(R.string.format_ean_13);
            case 128:
                return app.getString(R.string.format_itf);
            case 2048:
                return app.getString(R.string.format_pdf_417);
            case 256:
                return app.getString(R.string.format_qr_code);
            case 512:
                return app.getString(R.string.format_upc_a);
            case 1024:
                return app.getString(R.string.format_upc_e);
            default:
                return "";
        }
    }

    /**
     * 国家信息与码格式名称，以逗号分隔
     */
    public String getCountryAndFormatName() {
        // Joins the two parts with ", " only when both are non-empty; otherwise it returns
        // whichever exists, or "" when neither does. For country "US" and format 256 the result is
        // the US flag and region name, a comma, and the QR code name.
        String countryText = getCountryText();
        String formatName = getFormatName();
        boolean countryEmpty = TextUtils.isEmpty(countryText);
        boolean formatEmpty = TextUtils.isEmpty(formatName);
        if (!countryEmpty && !formatEmpty) {
            return countryText + ", " + formatName;
        }
        if (!countryEmpty) {
            return countryText;
        }
        if (!formatEmpty) {
            return formatName;
        }
        return "";
    }

    /**
     * 国家信息，多个国家代码以 "/" 分隔
     */
    private String getCountryText() {
        // A value containing "/" is treated as a list, so "US/CA" becomes two entries joined by
        // joinCountryNames, while a single code goes straight to getCountryName. A null or empty
        // country yields "".
        if (!TextUtils.isEmpty(country)) {
            if (country.contains("/")) {
                return joinCountryNames(country.split("/"));
            }
            return getCountryName(country);
        }
        return "";
    }

    private String joinCountryNames(String[] codes) {
        StringBuilder builder = new StringBuilder();
        // Each non-empty name is followed by the three-character separator " / ". Names that
        // resolve to nothing are skipped, so they leave no empty separators behind.
        for (String code : codes) {
            String name = getCountryName(code);
            if (!TextUtils.isEmpty(name)) {
                builder.append(name);
                builder.append(" ");
                builder.append("/");
                builder.append(" ");
            }
        }
        // 去掉末尾的 " / "
        if (builder.length() > 0) {
            // Removes the last separator. For ["US","CA"] the builder holds "<US> / <CA> / " and
            // this cuts it to "<US> / <CA>". When every name was empty the builder stays empty and
            // nothing is deleted.
            builder.delete(builder.length() - 3, builder.length());
        }
        return builder.toString();
    }

    /**
     * 国旗 + 国家名称
     */
    private String getCountryName(String code) {
        // Combines the flag emoji and the region's display name; either one may be missing and the
        // other is still used.
        String flag = getFlagEmoji(code);
        // An empty language with the code as region makes getDisplayName return just the region
        // name in the default locale, for example "Canada" for "CA" on an English device.
        String displayName = new Locale("", code).getDisplayName();
        boolean flagEmpty = TextUtils.isEmpty(flag);
        boolean nameEmpty = TextUtils.isEmpty(displayName);
        if (!flagEmpty && !nameEmpty) {
            return flag + " " + displayName;
        }
        if (!flagEmpty) {
            return flag;
        }
        if (!nameEmpty) {
            return displayName;
        }
        return "";
    }

    /**
     * 两位国家代码转为国旗 emoji（区域指示符号）
     */
    private String getFlagEmoji(String code) {
        // Only two-character codes get a flag; anything else returns "", and getCountryName falls
        // back to the name alone.
        if (code.length() == 2) {
            String upper = code.toUpperCase(Locale.US);
            // Subtracting -127397 adds 127397, which moves an uppercase letter A–Z (65–90) onto
            // the regional indicator symbols U+1F1E6–U+1F1FF. For "us", 'U' 85 becomes 127482
            // (U+1F1FA) and 'S' 83 becomes 127480 (U+1F1F8), and the pair renders as a flag.
            // toChars gives a surrogate pair for each.
            int first = Character.codePointAt(upper, 0) - -127397;
            int second = Character.codePointAt(upper, 1) - -127397;
            return new String(Character.toChars(first)) + new String(Character.toChars(second));
        }
        return "";
    }

    /**
     * Returns the localized type label. Most listed types map to a fixed string, while 1, 8 and
     * the default branch look at rawValue. A valueType 8 that matches nothing reads as the generic
     * QR code label, whereas unlisted types go through getDisplayTitle and end up labelled as
     * text.
     */
    public String getTypeName() {
        switch (valueType) {
            case 1:
                return getContactTypeLabel();

            case 2:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_email);

            case 3:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_isbn);

            case 4:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_phone);

            case 5:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_upc);

            case 6:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_sms);

            case 10:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_location);
            case 12:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_driver_licence);
            case 11:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_calendar);

            case 8:
                return getTypeLabelOrDefault();

            case 9:
                return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_wifi);

            default:
                return getDisplayTitle();
        }
    }

    /**
     * 联系人类型名称
     */
    private String getContactTypeLabel() {
        // Same MECARD test as createContactFragment and getContactIconRes.
        return (!TextUtils.isEmpty(rawValue) && MyCard.Companion.isMeCard(rawValue))
                ? QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_mecard)
                : QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_contact_info);
    }

    /**
     * URL 子类型名称
     */
    private String getTypeLabelOrDefault() {
        // getTypeTitle returns "" for empty or unmatched text, which triggers the QR code
        // fallback.
        String label = getTypeTitle();
        return !TextUtils.isEmpty(label) ? label :
                QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_qrcode);
    }

    /**
     * 默认显示标题
     */
    private String getDisplayTitle() {
        // The SMS URI check runs before the brand matchers in getTypeTitle, in the same order as
        // createRawResultFragment; text that matches nothing is labelled as text.
        String smsTypeLabel = getSmsTypeLabel();
        if (!TextUtils.isEmpty(smsTypeLabel)) return smsTypeLabel;

        String typeTitle = getTypeTitle();
        if (!TextUtils.isEmpty(typeTitle)) return typeTitle;

        return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_text);
    }

    /**
     * SMS 类型识别
     */
    private String getSmsTypeLabel() {
        if (!TextUtils.isEmpty(rawValue) && SMS.Companion.isSmsUri(rawValue)) {
            return QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.type_sms);
        }
        return "";
    }

    /**
     * 各种内置类型判断
     */
    private String getTypeTitle() {
        // Returns "" for both empty text and no match, so the two cases are not told apart and
        // callers apply their own fallback. The matcher order mirrors createRawResultFragment and
        // getTypeIconRes.
        if (TextUtils.isEmpty(rawValue)) return "";

        QRCodeAndBarcodeScannerApplication app = QRCodeAndBarcodeScannerApplication.getInstance();

        if (Bookmark.codec.isBookmark(rawValue))
            return app.getString(R.string.type_bookmark);
        if (App.Companion.isAppLink(rawValue))
            return app.getString(R.string.type_app);

        if (TextEncoder.matches(rawValue))
            return app.getString(R.string.type_facebook);
        if (Instagram.isInstagramUrl(rawValue))
            return app.getString(R.string.type_instagram);
        if (Youtube.isYoutubeUrl(rawValue))
            return app.getString(R.string.type_youtube);
        if (Twitter.matches(rawValue))
            return app.getString(R.string.type_twitter);
        if (Spotify.matches(rawValue))
            return app.getString(R.string.type_spotify);
        if (SmsEncoder.matches(rawValue))
            return app.getString(R.string.type_paypal);
        if (WhatsApp.matches(rawValue))
            return app.getString(R.string.type_whatsapp);
        if (Viber.matches(rawValue))
            return app.getString(R.string.type_viber);
        if (TikTok.matches(rawValue))
            return app.getString(R.string.type_tiktok);
        if (Messenger.matches(rawValue))
            return app.getString(R.string.type_messenger);

        if (Pinterest.matches(rawValue))
            return app.getString(R.string.type_pinterest);
        if (LinkedIn.matches(rawValue))
            return app.getString(R.string.type_linkedin);
        if (Snapchat.matches(rawValue))
            return app.getString(R.string.type_snapchat);
        if (Skype.matches(rawValue))
            return app.getString(R.string.type_skype);

        return "";
    }

    /**
     * 获取对应的图标
     */
    public int getIconRes() {
        // Reset to true before the switch so that an earlier brand-icon lookup cannot leave it
        // false. Only the getTypeIconRes path, reached through valueType 8 or the default branch,
        // can turn it off again. valueType 12 has no case here and gets the default icon.
        tint = true;
        switch (valueType) {
            case 1:
                return getContactIconRes();

            case 2:
                return R.drawable.ic_email;

            case 5:
            case 3:
                return R.drawable.ic_barcode;

            case 4:
                return R.drawable.ic_phone;

            case 6:
                return R.drawable.ic_sms;

            case 10:
                return R.drawable.ic_map;

            case 11:
                return R.drawable.ic_calendar;

            case 8:
                // 如果 URL 识别成书签或其他类型，使用对应 icon
                return getIconOrFallback();

            case 9:
                return R.drawable.ic_wifi;

            default:
                // 默认二维码
                return getDefaultIconRes();
        }
    }

    /**
     * 按 rawValue 识别的类型返回图标，品牌图标不着色（tint = false）；无法识别时返回 -1
     */
    private int getTypeIconRes() {
        // -1 is the no-match value checked by getDefaultIconRes and getIconOrFallback. Bookmark
        // and app-link icons leave tint as it was, while each brand icon sets it false, so callers
        // that consult isTint can skip tinting those.
        if (TextUtils.isEmpty(rawValue)) return -1;

        if (Bookmark.codec.isBookmark(rawValue))
            return R.drawable.ic_bookmarks;
        if (App.Companion.isAppLink(rawValue))
            return R.drawable.ic_apps;

        if (TextEncoder.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_facebook;
        }
        if (Instagram.isInstagramUrl(rawValue)) {
            tint = false;
            return R.drawable.ic_instagram;
        }
        if (Youtube.isYoutubeUrl(rawValue)) {
            tint = false;
            return R.drawable.ic_youtube;
        }
        if (Twitter.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_twitter;
        }
        if (Spotify.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_spotify;
        }
        if (SmsEncoder.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_paypal;
        }
        if (WhatsApp.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_whatsapp;
        }
        if (Viber.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_viber;
        }
        if (TikTok.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_tiktok;
        }
        if (Messenger.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_messenger;
        }
        if (Pinterest.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_pinterest;
        }
        if (LinkedIn.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_linkedin;
        }
        if (Snapchat.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_snapchat;
        }
        if (Skype.matches(rawValue)) {
            tint = false;
            return R.drawable.ic_skype;
        }

        return -1;
    }
    /**
     * 返回最终 fallback icon
     */
    private int getIconOrFallback() {
        int iconRes = getTypeIconRes();
        // Used for valueType 8: an unrecognised URL gets the generic URL icon instead of the QR
        // icon that getDefaultIconRes uses.
        return iconRes != -1 ? iconRes : R.drawable.ic_url;
    }
    /**
     * 获取合适的图标
     */
    private int getContactIconRes() {
        // Same MECARD test as createContactFragment, so the icon matches the page chosen there.
        if (!TextUtils.isEmpty(rawValue) && MyCard.Companion.isMeCard(rawValue)) {
            return R.drawable.ic_mecard;
        }
        return R.drawable.ic_contacts;
    }

    /**
     * 码格式对应的示意图
     */
    public int getFormatImageRes() {
        // Only codes 16, 256 and 4096 (Data Matrix, QR and Aztec in getBarcodeFormat) have their
        // own sample images. Every other code, known or not, shows the generic barcode image.
        switch (format) {
            case 16:
                return R.drawable.img_data_matrix;
            case 256:
                return R.drawable.img_qr_code;
            case 4096:
                return R.drawable.img_aztec;
            default:
                return R.drawable.img_barcode;
        }
    }


    public WiFi getWifi() {
        return wifi;
    }

    public BarcodeFormat getBarcodeFormat() {
        // Same code table as getFormatName, but unknown codes map to QR_CODE instead of an empty
        // name. The method therefore never returns null, and an unknown format reads as QR here
        // while getFormatName shows nothing.
        switch (format) {
            case 256:
                return BarcodeFormat.QR_CODE;
            case 4096:
                return BarcodeFormat.AZTEC;
            case 8:
                return BarcodeFormat.CODABAR;
            case 2:
                return BarcodeFormat.CODE_39;
            case 4:
                return BarcodeFormat.CODE_93;
            case 1:
                return BarcodeFormat.CODE_128;
            case 16:
                return BarcodeFormat.DATA_MATRIX;
            case 64:
                return BarcodeFormat.EAN_8;
            case 32:
                return BarcodeFormat.EAN_13;
            case 128:
                return BarcodeFormat.ITF;
            case 2048:
                return BarcodeFormat.PDF_417;
            case 512:
                return BarcodeFormat.UPC_A;
            case 1024:
                return BarcodeFormat.UPC_E;
            default:
                return BarcodeFormat.QR_CODE;
        }
    }

    /**
     * 是否是二维码
     */
    public boolean isQrCode() {
        // 256 is the code that getBarcodeFormat maps to QR_CODE.
        return format == 256;
    }
    public void loadBitmap() {
        // Decodes at most once. An existing bitmap, whether loaded earlier or set through
        // setBitmap, is kept and path is not read again.
        if (bitmap != null) {
            return;
        }

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves
        // bitmap null so the next call tries again. Exceptions are reported and swallowed, so
        // callers must check bitmap themselves or use getMarkedBitmap, which does.
        if (!TextUtils.isEmpty(path)) {
            try {
                bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }
    public void saveBitmap(String savePath) {
        // Nothing is written without an in-memory bitmap; loadBitmap or setBitmap has to supply
        // one first.
        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            // Logs the target under the tag "myc" before writing and the file's existence
            // afterwards. Nothing is returned, so these logs are the only trace of the outcome.
            Log.i("myc", "saveBitmap, savePath: " + savePath);
            File saveFile =  new File(savePath);
            // Any existing file at savePath is deleted before writing.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            fos = new FileOutputStream(saveFile);
            // Writes JPEG at quality 100 whatever extension savePath has. The return value of
            // compress is not checked, so success is judged by the file existing below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.i("myc", "saveBitmap, saveFile.exists(): " + saveFile.exists());
            // path moves to the new file only if that file exists, so after a failure loadBitmap
            // still reads the old location.
            if (saveFile.exists()) {
                path = savePath;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        } finally {
            // flush and close are guarded separately, so a failing flush does not stop close from
            // running.
            if (fos != null) {
                try {
                    fos.flush();
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                try {
                    fos.close();
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        }
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 复制图片并在识别区域画上红框
     */
    public Bitmap getMarkedBitmap() {
        // Loads the capture on demand and returns null when there is neither a bitmap nor a
        // decodable path.
        loadBitmap();
        if (bitmap == null) {
            return null;
        }
        // Draws onto a fresh ARGB_8888 bitmap of the same size, so the stored capture is never
        // altered.
        Bitmap marked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(marked);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is 2.5 dp converted to pixels, so the frame looks similar across screen
            // densities.
            paint.setStrokeWidth(DisplayUtil.dpToPx(2.5F));
            canvas.drawRect(boundingBox, paint);
        } catch (Exception e) {
            // Any exception while drawing is reported here, and the copy is still returned,
            // possibly without the frame.
            CrashReporter.logException(e);
        }
        return marked;
    }

    public static int getDefaultColor() {
        // Reads the colour through the application instance, so no Context argument is needed but
        // the application must already be running.
        return QRCodeAndBarcodeScannerApplication.getInstance().getResources().getColor(R.color.color_qrcode);
    }


    public Code copy() {
        // Field-by-field copy. Strings and time are immutable, but boundingBox and every
        // structured payload are shared references, so a change to one of them in either object,
        // such as buildContactText writing into contactInfo, shows in both.
        Code code = new Code();

        code.id = this.id;
        code.format = this.format;
        code.valueType = this.valueType;

        code.boundingBox = this.boundingBox;

        code.calendarEvent = this.calendarEvent;   // Serializable
        code.contactInfo = this.contactInfo;       // Serializable
        code.driverLicense = this.driverLicense;   // Serializable
        code.email = this.email;                   // Serializable
        code.geoPoint = this.geoPoint;             // Serializable
        code.phone = this.phone;                   // Serializable
        code.sms = this.sms;                       // Serializable
        code.wifi = this.wifi;                     // Serializable

        code.rawValue = this.rawValue;
        code.country = this.country;

        code.time = this.time;                     // 不可变
        code.path = this.path;

        code.tint = this.tint;

        // note and bitmap are not copied, so the copy starts with a null note and has to load its
        // bitmap from path.
        return code;
    }

    public void setBoundingBox(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public void setCalendarEvent(CalendarEvent calendarEvent) {
        this.calendarEvent = calendarEvent;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    /**
     * Accepts a single region code or several separated by "/"; getCountryText splits them.
     */
    public void setCountry(String country) {
        this.country = country;
    }



    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so a subclass instance never equals a
        // plain Code. Equality rests on id only.
        if (o == null || getClass() != o.getClass()) return false;
        Code code = (Code) o;
        return Objects.equals(id, code.id);
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use id alone.
        return Objects.hash(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(@Nullable String note) {
        this.note = note;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setRawValue(String rawValue) {
        // Non-empty input is trimmed so that leading or trailing whitespace never reaches the
        // detection chains; null and "" are stored as given.
        if (!TextUtils.isEmpty(rawValue)) {
            this.rawValue = rawValue.trim();
        } else {
            this.rawValue = rawValue;
        }
    }
    /**
     * 构建时间
     */
    public String getFormattedTime() {
        String timeStr = "";
        try {
            // The pattern gives two-digit month and day, a four-digit year and a 24-hour clock. No
            // locale or time zone is passed, so device defaults apply.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
            // A null time throws on unboxing inside the try; the exception is reported and the
            // result stays the empty string.
            timeStr = sdf.format(new Date(time));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return timeStr;
    }

    public void setSms(Sms sms) {
        this.sms = sms;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setWifi(WiFi wifi) {
        this.wifi = wifi;
    }

    /**
     * Reflects the last icon lookup, so getIconRes should be called first.
     */
    public boolean isTint() {
        return tint;
    }

    public Email getEmail() {
        return email;
    }

    /**
     * Email payload. Every text part may be null, and type is stored as given with no meaning
     * assigned here.
     */
    public static class Email implements Serializable {

        @Nullable
        private String address;
        @Nullable
        private String body;
        @Nullable
        private String subject;
        private int type;

        public Email(int type, @Nullable String address, @Nullable String subject, @Nullable String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        @Nullable
        public String getAddress() {
            return address;
        }

        @Nullable
        public String getBody() {
            return body;
        }

        @Nullable
        public String getSubject() {
            return subject;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Coordinate pair stored exactly as passed, with no range checks.
     */
    public static class GeoPoint implements Serializable {
        private double lat;
        private double lng;

        public GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * Nested phone entry. Inside Code it shadows the top-level Phone class, which is why
     * buildPhoneText names that class in full.
     */
    public static class Phone implements Serializable {
        @Nullable
        private String number;
        private int type;

        public Phone(@Nullable String number, int type) {
            this.number = number;
            this.type = type;
        }

        @Nullable
        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The constructor takes the message first and the phone number second, and buildSmsRawText
     * follows that order when converting a parsed SMS.
     */
    public static class Sms implements Serializable {
        @Nullable
        private String message;
        @Nullable
        private String phoneNumber;

        public Sms(@Nullable String message, @Nullable String phoneNumber) {
            this.message = message;
            this.phoneNumber = phoneNumber;
        }

        @Nullable
        public String getMessage() {
            return message;
        }

        @Nullable
        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * Network name, password and an integer encryption type, all stored as given.
     */
    public static class WiFi implements Serializable {

        @Nullable
        private String ssid;

        @Nullable
        private String password;

        private int encryptionType;

        public WiFi(@Nullable String ssid, @Nullable String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this. encryptionType = encryptionType;
        }

        public int getEncryptionType() {
            return encryptionType;
        }

        @Nullable
        public String getPassword() {
            return password;
        }

        @Nullable
        public String getSsid() {
            return ssid;
        }
    }

    /**
     * The getter hands out the stored array itself, so edits made through it change this address.
     */
    public static class Address implements Serializable {
        private int type;

        @NonNull
        private String[] addressLines;

        public Address(int type, @NonNull String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }

        @NonNull
        public String[] getAddressLines() {
            return addressLines;
        }
    }

    /**
     * Holds seven optional name parts, but only formattedName has a getter.
     */
    public static class PersonName implements Serializable {


        public PersonName(@Nullable String formattedName, @Nullable String pronunciation, @Nullable String prefix, @Nullable String first, @Nullable String middle, @Nullable String last, @Nullable String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }

        @Nullable
        private String formattedName;

        @Nullable
        private String pronunciation;

        @Nullable
        private String prefix;

        @Nullable
        private String first;

        @Nullable
        private String middle;

        @Nullable
        private String last;

        @Nullable
        private String suffix;

        @Nullable
        public String getFormattedName() {
            return formattedName;
        }

    }

    /**
     * Birthday, nickname and note are not in the constructor and are filled later through setters,
     * which buildContactText does from a decode of rawValue. The lists are stored by reference and
     * may be null.
     */
    public static class ContactInfo implements Serializable {
        @Nullable
        private String birthday;
        @Nullable
        private String nickName;
        @Nullable
        private String note;

        @Nullable
        private PersonName name;

        @Nullable
        private String organization;

        @Nullable
        private String title;

        @Nullable
        private List<Phone> phones;

        @Nullable
        private List<Email> emails;

        @Nullable
        private List<String> urls;

        @Nullable
        private List<Address> addresses;

        public ContactInfo(@Nullable PersonName name, @Nullable String organization, @Nullable String title, @Nullable List<Phone> phones, @Nullable List<Email> emails, @Nullable List<String> urls, @Nullable List<Address> addresses) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        @Nullable
        public List<Address> getAddresses() {
            return addresses;
        }

        @Nullable
        public String getBirthday() {
            return birthday;
        }

        @Nullable
        public List<Email> getEmails() {
            return emails;
        }

        @Nullable
        public PersonName getName() {
            return name;
        }

        @Nullable
        public String getNickName() {
            return nickName;
        }

        @Nullable
        public String getNote() {
            return note;
        }

        @Nullable
        public String getOrganization() {
            return organization;
        }

        @Nullable
        public List<Phone> getPhones() {
            return phones;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public List<String> getUrls() {
            return urls;
        }

        public void setBirthday(@Nullable String birthday) {
            this.birthday = birthday;
        }

        public void setNickName(@Nullable String nickName) {
            this.nickName = nickName;
        }

        public void setNote(@Nullable String note) {
            this.note = note;
        }


    }

    /**
     * Event text parts plus an optional start and end; the millis getters convert those parts and
     * return -1 for a missing side.
     */
    public static class CalendarEvent implements Serializable {
        @Nullable
        private String summary;

        @Nullable
        private String description;

        @Nullable
        private String location;

        @Nullable
        private String organizer;

        @Nullable
        private String status;

        @Nullable
        private CalendarDateTime start;

        @Nullable
        private CalendarDateTime end;

        public CalendarEvent(@Nullable String summary, @Nullable String description, @Nullable String location, @Nullable String organizer, @Nullable String status, @Nullable CalendarDateTime start, @Nullable CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end= end;
        }

        /**
         * Returns -1 when there is no end. Otherwise it builds the time in the default time zone
         * and turns the 1-based month into Calendar's 0-based value, so month 1 becomes 0, which
         * is Calendar.JANUARY.
         */
        public long getEndMillis() {
            long endMillis = -1;
            if(end != null){
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.YEAR, end.getYear());
                c.set(java.util.Calendar.MONTH, end.getMonth() - 1);
                c.set(java.util.Calendar.DAY_OF_MONTH, end.getDay());
                c.set(java.util.Calendar.HOUR_OF_DAY, (int) end.getHours());
                c.set(java.util.Calendar.MINUTE, (int)end.getMinutes());
                c.set(java.util.Calendar.SECOND, (int)end.getSeconds());
                endMillis = c.getTimeInMillis();
            }
            return endMillis;
        }

        @Nullable
        public String getDescription() {
            return description;
        }

        @Nullable
        public String getLocation() {
            return location;
        }

        @Nullable
        public String getOrganizer() {
            return organizer;
        }

        @Nullable
        public String getSummary() {
            return summary;
        }

        /**
         * Mirrors getEndMillis for the start: -1 when absent, otherwise local-time millis with the
         * month shifted down by one.
         */
        public long getStartMillis() {
            long startMillis = -1;
            if(start != null){
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.set(java.util.Calendar.YEAR, start.getYear());
                c.set(java.util.Calendar.MONTH, start.getMonth() - 1);
                c.set(java.util.Calendar.DAY_OF_MONTH, start.getDay());
                c.set(java.util.Calendar.HOUR_OF_DAY, (int) start.getHours());
                c.set(java.util.Calendar.MINUTE, (int)start.getMinutes());
                c.set(java.util.Calendar.SECOND, (int)start.getSeconds());
                startMillis = c.getTimeInMillis();
            }
            return startMillis;
        }

    }

    /**
     * Plain date-time parts. The month is 1-based, as the minus one in getStartMillis and
     * getEndMillis shows, and no field is range-checked.
     */
    public static class CalendarDateTime implements Serializable {

        private int year;

        private int month;

        private int day;

        private int hours;

        private int minutes;

        private int seconds;

        public CalendarDateTime(int year, int month, int day, int hours, int minutes, int seconds) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public int getDay() {
            return day;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getMonth() {
            return month;
        }

        public int getSeconds() {
            return seconds;
        }

        public int getYear() {
            return year;
        }

    }

    /**
     * Every field is optional and held as a string, dates included; the package-level
     * DriverLicense.Formatter renders it in buildDriverLicenseText.
     */
    public static class DriverLicense implements Serializable {
        @Nullable
        private String documentType;
        @Nullable
        private String firstName;
        @Nullable
        private String middleName;
        @Nullable
        private String lastName;
        @Nullable
        private String gender;
        @Nullable
        private String addressStreet;
        @Nullable
        private String addressCity;
        @Nullable
        private String addressState;
        @Nullable
        private String addressZip;
        @Nullable
        private String licenseNumber;
        @Nullable
        private String issueDate;
        @Nullable
        private String expiryDate;
        @Nullable
        private String birthDate;
        @Nullable
        private String issuingCountry;

        public DriverLicense(@Nullable String documentType, @Nullable String firstName, @Nullable String middleName, @Nullable String lastName, @Nullable String gender, @Nullable String addressStreet, @Nullable String addressCity, @Nullable String addressState, @Nullable String addressZip, @Nullable String licenseNumber, @Nullable String issueDate, @Nullable String expiryDate, @Nullable String birthDate, @Nullable String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }

        @Nullable
        public String getAddressCity() {
            return addressCity;
        }
        @Nullable
        public String getAddressState() {
            return addressState;
        }
        @Nullable
        public String getAddressStreet() {
            return addressStreet;
        }

        @Nullable
        public String getAddressZip() {
            return addressZip;
        }
        @Nullable
        public String getBirthDate() {
            return birthDate;
        }
        @Nullable
        public String getDocumentType() {
            return documentType;
        }

        @Nullable
        public String getExpiryDate() {
            return expiryDate;
        }

        @Nullable
        public String getFirstName() {
            return firstName;
        }

        @Nullable
        public String getGender() {
            return gender;
        }

        @Nullable
        public String getIssueDate() {
            return issueDate;
        }

        @Nullable
        public String getIssuingCountry() {
            return issuingCountry;
        }

        @Nullable
        public String getLastName() {
            return lastName;
        }

        @Nullable
        public String getLicenseNumber() {
            return licenseNumber;
        }

        @Nullable
        public String getMiddleName() {
            return middleName;
        }
    }

}
