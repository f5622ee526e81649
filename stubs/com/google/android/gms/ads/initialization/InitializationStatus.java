// Stand-in for the Google Mobile Ads SDK: the status the init listener receives.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
