package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Twitter (X) links.
 */
public class Twitter implements Serializable {

    public static boolean matches(String text) {
        // Locale.US keeps the lowercase prefix check the same whatever the device locale is.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://twitter.com") ||
                textLower.startsWith("https://www.twitter.com") ||
                textLower.startsWith("https://x.com/") ||
                textLower.startsWith("https://www.x.com/") ||
                textLower.startsWith("www.twitter.com") ||
                textLower.startsWith("twitter.com") ||
                textLower.startsWith("twitter://");
    }
}
