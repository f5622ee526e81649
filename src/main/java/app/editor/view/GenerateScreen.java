package app.editor.view;

import android.app.Activity;

/**
 * Generate view contract; callers read the content text and trigger the show and action steps.
 */
public interface GenerateScreen {
    void onReset();

    void onShare();

    Activity getActivity();

    void onDelete();

    void onOpen();

    void showBarcode();

    void onFavorite();

    void onCopy();

    void finish();

    void showQrCode();

    String getContentText();

    void onEdit();

    void onRefresh();

    void showPreview();

    void onSave();

    void onNext();

    void onClose();
}
