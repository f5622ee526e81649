package maincontract;

import android.app.Activity;

/**
 * The main screen as its presenter sees it: five tabs and a banner.
 */
public interface MainView {

    void showScanTab();

    void showTemplatesTab();

    void showCreateTab();

    void showHistoryTab();

    void showSettingsTab();

    void showBannerAd();

    Activity getActivity();
}
