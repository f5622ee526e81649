/*
 * Reports whether scanned text, lowercased, begins with a Snapchat https, www, bare-host or
 * app-scheme prefix.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Snapchat links.
 */
public class Snapchat implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.snapchat.com") ||
                textLower.startsWith("https://snapchat.com") ||
                textLower.startsWith("www.snapchat.com") ||
                textLower.startsWith("snapchat.com") ||
                textLower.startsWith("snapchat://");
    }
}
