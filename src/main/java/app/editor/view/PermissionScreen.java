package app.editor.view;

import android.app.Activity;

/**
 * Location create form: latitude and longitude fields, each with its own clear button, and the
 * submit button.
 */
public interface PermissionScreen {
    void clearLongitudeInput();

    String getLongitudeText();

    void hideLatitudeClear();

    void clearLatitudeInput();

    String getLatitudeText();

    Activity getActivity();

    void showLongitudeClear();

    void applyTheme();

    void enableSubmit();

    void disableSubmit();

    void finish();

    void hideLongitudeClear();

    void showLatitudeClear();
}
