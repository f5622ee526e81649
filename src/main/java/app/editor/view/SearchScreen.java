package app.editor.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Search view contract; callers read query, hint, filter and suggestion text and drive the search
 * bar and keyboard.
 */
public interface SearchScreen {
    void onSearchCollapse();

    String getSuggestionText();

    String getResultText();

    void hideCompanyClear();

    String getFilterText();

    void hideNameClear();

    void hideSearchBar();

    void showNameClear();

    void onSearchExpand();

    void showKeyboard();

    void showTitleClear();

    void onSearchSubmit();

    void clearPhoneInput();

    void clearSearch();

    String getSearchHint();

    void onSearchStart();

    String getSearchText();

    void onSearchEnd();

    Activity getActivity();

    void onSearchClose();

    void clearNameInput();

    void onSearchMore();

    void onSearchDone();

    void showSearchResult(String query);

    void finish();

    FragmentManager getSupportFragmentManager();

    String getNameText();

    void onSuggestionClick();

    void clearAddressInput();

    void onVoiceSearch();

    void onSearchClick();

    void onSearchRetry();

    void clearTitleInput();
}
