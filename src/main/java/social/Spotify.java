/*
 * Reports whether lowercased scanned text is an open.spotify.com link, with or without https, or a
 * spotify: URI.
 */
package social;

import java.io.Serializable;
import java.util.Locale;

/**
 * Recognizes Spotify links and URIs.
 */
public class Spotify implements Serializable {

    public static boolean matches(String text) {
        String textLower = text.toLowerCase(Locale.US);
        // "spotify:track:x" matches the URI prefix.
        return textLower.startsWith("https://open.spotify.com") ||
                textLower.startsWith("open.spotify.com") ||
                textLower.startsWith("spotify:");
    }
}
