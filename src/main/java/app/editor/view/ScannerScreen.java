package app.editor.view;

import android.app.Activity;

/**
 * Scanner view contract; callers drive scan state and read the scan text and title from it.
 */
public interface ScannerScreen {
    void onScanStart();

    void onScanStop();

    String getScanText();

    void onScanPause();

    Activity getActivity();

    void onScanResume();

    void onScanReset();

    void showScanError();

    void showProgress();

    void showResultPage();

    void finish();

    String getScanTitle();

    void showCameraHelp();

    void hideProgress();
}
