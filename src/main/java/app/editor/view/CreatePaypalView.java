package app.editor.view;

import android.app.Activity;

/**
 * PayPal create screen: one field and two tabs (PayPal.me name or PayPal address).
 */
public interface CreatePaypalView {
    Activity getActivity();

    void finish();

    void applyTheme();

    void enableSave();

    void disableSave();

    void showClearButton();

    void hideClearButton();

    void clearContent();

    String getContent();

    void selectFirstTab();

    void selectSecondTab();
}
