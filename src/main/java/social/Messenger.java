/*
 * Tests lowercased scanned text against Messenger web, short-link and app-scheme prefixes; a null
 * text throws at toLowerCase.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Messenger links.
 */
public class Messenger implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        // "m.me/" keeps its slash, so "m.media.com" does not match.
        return textLower.startsWith("https://m.me/") ||
                textLower.startsWith("https://www.messenger.com") ||
                textLower.startsWith("https://messenger.com") ||
                textLower.startsWith("m.me/") ||
                textLower.startsWith("fb-messenger://");
    }
}
