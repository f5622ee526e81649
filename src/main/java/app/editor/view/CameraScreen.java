package app.editor.view;

import android.app.Activity;

/**
 * Camera view contract; callers control the camera, flash and permission prompts through it.
 */
public interface CameraScreen {
    Activity getActivity();

    void clearHistory();

    void openLink();

    void requestPermission();

    void startCamera();

    void toggleFlash();

    void openGallery();

    void onCapture();

    void finish();

    void pauseCamera();

    String getResultText();

    void stopCamera();

    void shareResult();

    void showHistory();

    void openSearch();

    void copyResult();
}
