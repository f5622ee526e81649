/*
 * Callback that receives the loaded App list and exposes the host Activity and finish().
 */
package app.editor.view;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.app.bean.App;

import java.util.List;

public interface AppListCallback {

    Activity getActivity();

    void onAppsLoaded(List<App> apps);

    void finish();
}
