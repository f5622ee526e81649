/*
 * Recognises Instagram links by a case-insensitive prefix check and turns other text into an
 * Instagram link. isInstagramUrl also accepts the app user-scheme prefix, but toInstagramUrl
 * passes only the three web-style prefixes through unchanged and treats anything else as a
 * username.
 */
package com.welteno.barcodescanner.qrcodescanner.bean;

import java.io.Serializable;
import java.util.Locale;

public class Instagram implements Serializable {

    public static boolean isInstagramUrl(String text) {
        // Locale.US keeps the lowercasing independent of the device language, so the prefix checks
        // behave the same everywhere.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.instagram.com") ||
                textLower.startsWith("www.instagram.com") ||
                textLower.startsWith("instagram.com") ||
                textLower.startsWith("instagram://user?username=");
    }

    public static String toInstagramUrl(String text) {
        String textLower = text.toLowerCase(Locale.US);
        if (textLower.startsWith("https://www.instagram.com") ||
                textLower.startsWith("www.instagram.com") ||
                textLower.startsWith("instagram.com")) {
            return text;
        }
        return "instagram://user?username=" + text;
    }
}
