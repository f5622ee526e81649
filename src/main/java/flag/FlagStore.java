package flag;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote flags (rating_to_play, ad_show_interval_second). Remote Config is not part of this
 * build, so init() loads the in-app defaults and they stay in force.
 */
public class FlagStore {

    private static final Map<String, Long> values = new HashMap<>();

    public static void init() {
        values.put("rating_to_play", 1L);
        values.put("ad_show_interval_second", 30L);
    }

    public static boolean isFlagEnabled(String key) {
        return getValue(key) != 0;
    }

    public static long getValue(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }
}
