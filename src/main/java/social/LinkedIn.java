/*
 * Decides whether scanned text is a LinkedIn address by testing its lowercased start against web,
 * short-link and app-scheme prefixes; nothing is stored.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes LinkedIn links.
 */
public class LinkedIn implements Serializable {

    public static boolean matches(String text) {
        // Locale.US keeps the case folding independent of the device locale.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.linkedin.com") ||
                textLower.startsWith("https://linkedin.com") ||
                textLower.startsWith("https://lnkd.in/") ||
                textLower.startsWith("www.linkedin.com") ||
                textLower.startsWith("linkedin.com") ||
                textLower.startsWith("linkedin://");
    }
}
