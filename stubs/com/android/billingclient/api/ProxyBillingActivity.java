// Stand-in for Google Play Billing (not served here): answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;

/** The billing library's purchase screen; never started here. */
public class ProxyBillingActivity extends Activity {
}
