package app.editor.view;

/**
 * Plain-text create screen with a counter (clipboard text, free text).
 */
public interface QrEditActivity extends BarcodeInputView {
    void focusInput();

    void showCount(int textCount);

    void hideCount();
}
