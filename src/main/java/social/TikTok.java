/*
 * Reports whether scanned text, lowercased with Locale.US, starts with one of the TikTok web,
 * short-link, mobile, bare-host or app-scheme prefixes listed in matches.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes TikTok links.
 */
public class TikTok implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        // The bare "tiktok.com/" needs its slash, so "tiktok.community" gives false.
        return textLower.startsWith("https://www.tiktok.com") ||
                textLower.startsWith("https://tiktok.com") ||
                textLower.startsWith("https://vm.tiktok.com") ||
                textLower.startsWith("https://m.tiktok.com") ||
                textLower.startsWith("www.tiktok.com") ||
                textLower.startsWith("tiktok.com/") ||
                textLower.startsWith("snssdk1233://");
    }
}
