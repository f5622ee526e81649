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

    void onSearchCancel();

    String getFilterText();

    void onNextResult();

    void hideSearchBar();

    void onSearchClear();

    void onSearchExpand();

    void showKeyboard();

    void showSearchBar();

    void onSearchSubmit();

    void onSearchOpen();

    void clearSearch();

    String getSearchHint();

    void onSearchStart();

    String getSearchText();

    void onSearchEnd();

    Activity getActivity();

    void onSearchClose();

    void onSearchFocus();

    void onSearchMore();

    void onSearchDone();

    void showSearchResult(String query);

    void finish();

    FragmentManager getSupportFragmentManager();

    String getQuery();

    void onSuggestionClick();

    void onPrevResult();

    void onVoiceSearch();

    void onSearchClick();

    void onSearchRetry();

    void hideKeyboard();
}
