/*
 * Decides whether scanned text is a Facebook address by comparing its lowercased start with www,
 * mobile, fb.com, bare-host and app-scheme prefixes; it keeps no state.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Facebook links; the result screen routes a match to the Facebook page.
 */
public class TextEncoder implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.facebook.com") ||
                textLower.startsWith("https://facebook.com") ||
                textLower.startsWith("https://m.facebook.com") ||
                textLower.startsWith("https://fb.com") ||
                textLower.startsWith("www.facebook.com") ||
                textLower.startsWith("facebook.com") ||
                textLower.startsWith("fb://");
    }
}
