/*
 * Opens an app's store page: builds a market link for the app id and looks for an activity from
 * the com.android.vending package that handles it. If one is found, that component is launched
 * directly; otherwise the web listing for the same id is opened with a plain view intent. Any
 * exception from either launch goes to CrashReporter, so the caller never sees an error.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class PlayStoreUtil {

    public static void openStoreListing(Context context, String appId) {
        try {
            final String marketLink = "market://details?id=" + appId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));

            PackageManager packageManager = context.getPackageManager();
            // An empty result, when no app handles market links, leaves found false and leads to
            // the web link.
            List<ResolveInfo> resolveInfoList =
                    packageManager.queryIntentActivities(intent, 0);
            boolean found = false;

            // Prefer the Play Store app; otherwise fall back to the web listing.
            for (ResolveInfo info : resolveInfoList) {
                ApplicationInfo applicationInfo =
                        info.activityInfo.applicationInfo;
                if (applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activityInfo = info.activityInfo;
                    ComponentName componentName = new ComponentName(
                            activityInfo.applicationInfo.packageName, activityInfo.name);
                    // NEW_TASK is needed because the given context may not be an Activity;
                    // RESET_TASK_IF_NEEDED applies if the store's task is brought forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // Pinning the component sends the intent straight to the store app, so no
                    // chooser appears even if other apps handle market links.
                    intent.setComponent(componentName);

                    context.startActivity(intent);
                    found = true;
                    // Stops after the first matching activity so the store is launched only once.
                    break;
                }
            }

            if (!found) {
                final String webLink =
                        "https://play.google.com/store/apps/details?id=" + appId;

                // The web intent is built fresh with only NEW_TASK and no component, so whichever
                // app handles the link opens it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }
}
