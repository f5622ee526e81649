// Stand-in for the Google Mobile Ads SDK: the error every load reports here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads in this build (ads stand-in)");
    }
}
