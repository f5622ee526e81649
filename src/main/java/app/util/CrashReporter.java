/*
 * Sends a caught throwable to Firebase Crashlytics as a non-fatal report without rethrowing it.
 */
package app.util;

public class CrashReporter {

    public static void logException(Throwable throwable) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(throwable);
    }
}
