package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes PayPal links; the result screen routes a match to the PayPal page.
 */
public class SmsEncoder implements Serializable {

    public static boolean matches(String text) {
        // Locale.US keeps the lowercase prefix check the same whatever the device locale is.
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.paypal.me") ||
                textLower.startsWith("https://paypal.me") ||
                textLower.startsWith("https://www.paypal.com") ||
                textLower.startsWith("www.paypal.me") ||
                textLower.startsWith("paypal.me/") ||
                textLower.startsWith("paypal.com");
    }
}
