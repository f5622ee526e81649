package app.editor.view;

import android.app.Activity;

/**
 * Tools view contract; callers read the barcode, preview and status text and trigger crop, rotate
 * and torch actions.
 */
public interface ToolsScreen {
    String getBarcodeText();

    void onCancel();

    String getPreviewText();

    void onScanAgain();

    void onTorch();

    Activity getActivity();

    void onZoom();

    void onValidate();

    void showRatingDialog();

    void onCropDone();

    void onCrop();

    void finish();

    void hideRatingDialog();

    void onRotate();

    void onRotateDone();

    String getStatusText();

    void showLoading();

    void showTutorial();
}
