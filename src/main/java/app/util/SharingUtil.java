/*
 * Starts two outgoing actions through the system chooser: a feedback email and a plain-text share
 * of the app, with all texts taken from string resources. Any exception while starting either one
 * is logged to CrashReporter instead of being thrown.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SharingUtil {

    public static void sendFeedbackEmail(Activity activity) {
        try {
            final String emailAddress = activity.getString(2131820776);
            // The resource text is parsed as the URI for ACTION_SENDTO, so it needs a mailto:
            // scheme for mail apps to match.
            final Uri uri = Uri.parse(emailAddress);

            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // NEW_TASK starts the chooser in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(Intent
                    .createChooser(intent, activity.getString(2131821209)));
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }

    public static void shareApp(Activity activity) {
        try {
            final String shareSubject = activity.getString(2131820573);
            final String shareBody = activity.getString(2131821211);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // text/plain lets any app that accepts shared text appear, with subject and body
            // passed as extras.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);

            // The chooser title comes from a string resource and is shown above the list of target
            // apps.
            activity.startActivity(Intent
                    .createChooser(intent, activity.getString(2131820712)));
        } catch (Exception exception) {
            CrashReporter.logException(exception);
        }
    }
}
