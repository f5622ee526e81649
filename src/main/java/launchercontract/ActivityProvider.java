/*
 * Supplies the activity that a presenter works with.
 */
package launchercontract;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
