package settingsview;

import android.app.Activity;

/**
 * The settings tab as its presenter sees it. The three icons are the vibrate, beep and auto-copy
 * toggles.
 */
public interface SettingsView {

    Activity getActivity();

    void setContainerVisibility(int visibility);

    void setFirstIconNormal();

    void setFirstIconTheme();

    void setSecondIconNormal();

    void setSecondIconTheme();

    void setThirdIconNormal();

    void setThirdIconTheme();

    void setNameTextRes(int resId);

    void setFourthText(String text);

    void setFifthText(String text);

    void applyTheme();
}
