package app.editor.view;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Calendar event create screen: title, description, location and note inputs with their clear
 * buttons, the all-day icon and the start and end date labels. It exposes the fragment manager for
 * the date and time pickers.
 */
public interface MainScreen {
    void hideTitleClear();

    void applyTheme();

    void setAllDayIconOn();

    String getNoteText();

    void showTitleClear();

    String getTitleText();

    void enableSubmit();

    void disableSubmit();

    void hideNoteClear();

    void setAllDayIconOff();

    Activity getActivity();

    void hideKeyboard();

    void showNoteClear();

    void showNoteKeyboard();

    void clearNoteText();

    void finish();

    String getLocationText();

    FragmentManager getSupportFragmentManager();

    void clearTitleText();

    String getDescriptionText();

    void hideDescriptionClear();

    void showLocationClear();

    void clearDescriptionText();

    void showDescriptionClear();

    void hideLocationClear();

    /**
     * setEndDateText and setStartDateText take the formatted date to show in the end and start date
     * labels.
     */
    void setEndDateText(String text);

    void setStartDateText(String text);

    void clearLocationText();
}
