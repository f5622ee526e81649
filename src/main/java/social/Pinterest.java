/*
 * Reports whether scanned text starts, ignoring case, with a Pinterest web, pin.it short-link or
 * app-scheme prefix.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Pinterest links.
 */
public class Pinterest implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        // Example: "Pinterest.com/pin/1" lowers to "pinterest.com/pin/1" and matches the bare-host
        // prefix.
        return textLower.startsWith("https://www.pinterest.com") ||
                textLower.startsWith("https://pinterest.com") ||
                textLower.startsWith("https://pin.it/") ||
                textLower.startsWith("www.pinterest.com") ||
                textLower.startsWith("pinterest.com") ||
                textLower.startsWith("pinterest://");
    }
}
