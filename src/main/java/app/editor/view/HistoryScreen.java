package app.editor.view;

import android.app.Activity;

/**
 * History view contract. It covers selection, sorting, filtering, list lifecycle and the header,
 * footer and empty texts a caller reads back.
 */
public interface HistoryScreen {
    void onSelectAll();

    String getQueryText();

    String getCaptionText();

    void showDetails();

    String getLabelText();

    void onUnselectAll();

    void onDeleteSelected();

    void onSortByDate();

    void clearAll();

    void showSortMenu();

    void onRefresh();

    void onBack();

    void hideSortMenu();

    String getEmptyText();

    void clearNoteText();

    void onSortByName();

    void onExport();

    void showEmptyList();

    void clearEmailText();

    String getSortLabel();

    void onSelect();

    String getDisplayText();

    void onShare();

    void onSearch();

    Activity getActivity();

    void hideFilterMenu();

    void onDetail();

    void onClearFilter();

    void onLongClick();

    void hideLoading();

    void finish();

    void showLoading();

    String getHeaderTitle();

    String getHeaderText();

    void showEmptyHint();

    String getFooterText();

    void onSelectMode();

    void showFilterMenu();

    void showPhoneClearButton();

    void clearPhoneText();

    void hideNoteClearButton();

    void onOpenItem();
}
