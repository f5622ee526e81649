package app.editor.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Main view contract. It exposes the fragment manager so callers can swap tabs, and it switches
 * tabs, banner, search and empty state.
 */
public interface MainScreen {
    void hideKeyboard();

    void applyTheme();

    void onDrawerOpen();

    String getSubtitleText();

    void showSearch();

    String getTitleText();

    void onDrawerClose();

    void onFabClick();

    void showEmptyState();

    void hideEmptyState();

    Activity getActivity();

    void onPageChanged();

    void onTabSelected();

    void onPageScrolled();

    void showCreateList();

    void finish();

    String getSearchQuery();

    FragmentManager getSupportFragmentManager();

    void showBanner();

    String getCurrentTag();

    void hideBanner();

    void showLocationClear();

    void showHistoryTab();

    void showScanTab();

    void showCreateTab();

    /**
     * Both showToast and setDateText take the text to display; implementations choose how each one
     * appears.
     */
    void showToast(String message);

    void setDateText(String message);

    void showTemplateTab();
}
