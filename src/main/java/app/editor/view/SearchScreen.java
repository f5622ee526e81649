/*
 * Each of the six fields has the same four calls: a getter, a clear call, and show and hide calls
 * for its clear button.
 */
package app.editor.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * My card (MECARD) create screen: company, address, e-mail, title, name and phone fields, each with
 * a clear button.
 */
public interface SearchScreen {
    void clearCompanyInput();

    String getEmailText();

    String getAddressText();

    void hideCompanyClear();

    String getCompanyText();

    void hideNameClear();

    void hideAddressClear();

    void showNameClear();

    void showAddressClear();

    void showPhoneClear();

    void showTitleClear();

    void showEmailClear();

    void clearPhoneInput();

    void showCompanyClear();

    String getTitleText();

    void applyTheme();

    String getPhoneText();

    void enableSubmit();

    Activity getActivity();

    void clearEmailInput();

    void clearNameInput();

    void hideKeyboard();

    void disableSubmit();

    /**
     * Unlike the getters, showName pushes a value into the name field instead of reading it.
     */
    void showName(String name);

    void finish();

    /**
     * Exposes the host's FragmentManager so callers can attach fragments to this screen.
     */
    FragmentManager getSupportFragmentManager();

    String getNameText();

    void hideEmailClear();

    void clearAddressInput();

    /**
     * The phone field is the only one with a focus call.
     */
    void focusPhoneInput();

    void hidePhoneClear();

    void hideTitleClear();

    void clearTitleInput();
}
