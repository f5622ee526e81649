package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Viber links.
 */
public class Viber implements Serializable {

    public static boolean matches(String text) {
        // Locale.US keeps the lowercase prefix check the same whatever the device locale is.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("viber://") ||
                textLower.startsWith("https://invite.viber.com") ||
                textLower.startsWith("https://chats.viber.com") ||
                textLower.startsWith("https://www.viber.com") ||
                textLower.startsWith("https://viber.com");
    }
}
