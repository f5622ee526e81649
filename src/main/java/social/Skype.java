/*
 * Reports whether lowercased scanned text starts with the skype: URI scheme or a Skype https
 * address.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Skype links and URIs.
 */
public class Skype implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        // "SKYPE:name?call" lowers to "skype:name?call" and matches the first prefix.
        return textLower.startsWith("skype:") ||
                textLower.startsWith("https://join.skype.com") ||
                textLower.startsWith("https://www.skype.com") ||
                textLower.startsWith("https://skype.com");
    }
}
