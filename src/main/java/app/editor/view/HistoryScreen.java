/*
 * Each of the nine text fields has the same four calls: a text getter, a clear call, and show and
 * hide calls for its clear button. Callers read values only through the getters and gate
 * submission with enableSubmit and disableSubmit.
 */
package app.editor.view;

import android.app.Activity;

/**
 * Contact create screen: name, last name, phone, email, company, job, address, website and note,
 * each with its own clear button, plus the submit button.
 */
public interface HistoryScreen {
    void hideWebsiteClearButton();

    String getPhoneText();

    String getEmailText();

    void showLastNameClearButton();

    String getWebsiteText();

    /**
     * Only the website field has a keyboard call; no other field exposes one.
     */
    void showWebsiteKeyboard();

    void hideEmailClearButton();

    void showCompanyClearButton();

    void showEmailClearButton();

    void hideNameClearButton();

    void clearCompanyText();

    void hideCompanyClearButton();

    void showAddressClearButton();

    String getAddressText();

    void clearNoteText();

    void clearWebsiteText();

    void clearNameText();

    void hideAddressClearButton();

    void clearEmailText();

    String getLastNameText();

    void hidePhoneClearButton();

    String getJobText();

    void showNameClearButton();

    void applyTheme();

    /**
     * Gives callers the host Activity for work that needs a context.
     */
    Activity getActivity();

    void hideJobClearButton();

    /**
     * Pairs with enableSubmit; callers pick one of the two after reading the field texts.
     */
    void disableSubmit();

    void clearJobText();

    void clearAddressText();

    void showWebsiteClearButton();

    void finish();

    void showJobClearButton();

    String getNoteText();

    String getCompanyText();

    void showNoteClearButton();

    String getNameText();

    void hideLastNameClearButton();

    void clearLastNameText();

    void showPhoneClearButton();

    void clearPhoneText();

    void hideNoteClearButton();

    void enableSubmit();
}
