/*
 * Recognises YouTube links by a case-insensitive prefix check and builds a full YouTube URL from
 * partial text. The caller picks the kind of link with Type. Text that already starts with a
 * YouTube host is returned unchanged.
 */
package com.welteno.barcodescanner.qrcodescanner.bean;

import java.io.Serializable;
import java.util.Locale;

public class Youtube implements Serializable {

    public enum Type {
        URL,
        VIDEO,
        CHANNEL
    }

    public static boolean isYoutubeUrl(String text) {
        String textLower = text.toLowerCase(Locale.US);
        return textLower.startsWith("https://www.youtube.com") ||
                textLower.startsWith("www.youtube.com") ||
                textLower.startsWith("youtube.com") ||
                textLower.startsWith("https://www.youtube.com/watch?v=") ||
                textLower.startsWith("https://www.youtube.com/channel/");
    }

    public static String buildUrl(Type type, String text) {
        String textLower = text.toLowerCase(Locale.US);
        // Original-case text is returned here, so a link such as "YouTube.com/Abc" keeps its
        // capitals.
        if (textLower.startsWith("https://www.youtube.com") ||
                textLower.startsWith("www.youtube.com") ||
                textLower.startsWith("youtube.com")) {
            return text;
        }
        if (type == Type.VIDEO) {
            return "https://www.youtube.com/watch?v=" + text;
        }
        if (type == Type.CHANNEL) {
            return "https://www.youtube.com/channel/" + text;
        }
        return "https://www.youtube.com/" + text;
    }
}
