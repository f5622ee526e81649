/*
 * Lists installed apps for the app-code screen and turns the chosen one into a QR code. onResume
 * queries the package manager inside a ResultCallbackHolder task's doInBackground, builds App
 * entries, hands the sorted list to the view's onAppsLoaded and offers the interstitial.
 * generateAppCode passes a Play Store details link to QrCodeLauncher.open with value type 8.
 */
package app.barcode.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.app.bean.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.editor.view.AppListCallback;
import task.ResultCallbackHolder;

/**
 * App screen: lists the installed apps that have a launcher entry, by name; a tap makes a code of
 * the app's store link.
 */
public class AppPresenter {

    private AppListCallback view;

    public AppPresenter(AppListCallback view) {
        this.view = view;
    }

    public void onResume() {
        final PackageManager pm = view.getActivity().getPackageManager();
        ResultCallbackHolder<Void, List<App>> task = new ResultCallbackHolder<Void, List<App>>() {
            @Override
            protected List<App> doInBackground(Void... voids) {
                // Only activities that answer the MAIN/LAUNCHER intent are listed. One App is made
                // per ResolveInfo, so an app with two launcher entries appears twice.
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                List<App> apps = new ArrayList<>();
                for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                    App app = new App();
                    app.setName(String.valueOf(info.loadLabel(pm)));
                    app.setIcon(info.loadIcon(pm));
                    app.setPackageName(info.activityInfo.packageName);
                    apps.add(app);
                }
                // Sorts by label, ignoring case, so "camera" comes before "Clock" (C-a before
                // C-l).
                Collections.sort(apps, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                return apps;
            }
        };
        task.setCallback(view::onAppsLoaded);
        task.executeTaskInLocal();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onOptionSelected(int id) {
        if (id == R.id.back) {
            view.finish();
        }
    }

    public void generateAppCode(String packageName) {
        QrCodeLauncher.open(view.getActivity(), 8, "https://play.google.com/store/apps/details?id=" + packageName);
    }
}
