package app.editor.view;

import android.app.Activity;

/**
 * Import view contract; callers read the import path and drive progress, error and hint states.
 */
public interface ImportScreen {
    Activity getActivity();

    void showImportProgress();

    void onImportDone();

    void onSkip();

    void hideImportProgress();

    void onPickFile();

    void onPreview();

    void finish();

    void onConfirmImport();

    String getImportPath();

    void onPickImage();

    void onCancelImport();

    void onClearImport();

    void showImportError();

    void showImportHint();

    void onRetryImport();
}
