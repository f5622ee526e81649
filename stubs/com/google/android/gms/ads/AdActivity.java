// Stand-in for the Google Mobile Ads SDK's full-screen ad activity; it is never started here.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
