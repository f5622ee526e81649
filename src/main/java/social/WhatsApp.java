package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes WhatsApp links.
 */
public class WhatsApp implements Serializable {

    public static boolean matches(String text) {
        // Locale.US keeps the lowercase prefix check the same whatever the device locale is.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://wa.me/") ||
                textLower.startsWith("https://api.whatsapp.com") ||
                textLower.startsWith("https://chat.whatsapp.com") ||
                textLower.startsWith("https://www.whatsapp.com") ||
                textLower.startsWith("wa.me/") ||
                textLower.startsWith("whatsapp://");
    }
}
