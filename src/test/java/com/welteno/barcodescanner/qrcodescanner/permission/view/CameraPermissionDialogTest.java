/*
 * Checks that the camera-permission dialog's settings button starts the system app-details
 * settings screen for this package and dismisses the dialog.
 */
package com.welteno.barcodescanner.qrcodescanner.permission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welteno.barcodescanner.qrcodescanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionDialogTest {

    @Test
    public void cameraPermissionDialogOpensThisAppsSettingsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPermissionDialog dialog = new CameraPermissionDialog(activity);
        // The dialog is shown before its button is looked up and clicked, so the click happens on
        // a displayed dialog.
        dialog.show();
        dialog.findViewById(R.id.openSettingsView).performClick();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data URI is "package:" followed by the package name, which is how the app-details
        // settings action names the app to show.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
