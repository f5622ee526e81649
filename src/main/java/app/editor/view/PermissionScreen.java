package app.editor.view;

import android.app.Activity;

/**
 * Permission view contract; callers read the permission and denied texts and drive the rationale
 * and dialog.
 */
public interface PermissionScreen {
    void onGrant();

    String getDeniedText();

    void hideRationale();

    void onDeny();

    String getPermissionText();

    Activity getActivity();

    void showRationale();

    void onOpenSettings();

    void onRetryPermission();

    void onDismiss();

    void finish();

    void showPermissionDialog();

    void onAllow();
}
