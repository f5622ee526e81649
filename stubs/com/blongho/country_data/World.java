// Stand-in for the worldCountryData library (not served here): every country gets the same plain
// placeholder flag.
package com.blongho.country_data;

import android.content.Context;

import com.welteno.barcodescanner.qrcodescanner.R;

public class World {
    /** The flags need no loading here. */
    public static void init(Context context) {
    }

    public static int getFlagOf(String iso2) {
        return R.drawable.flag_placeholder;
    }
}
