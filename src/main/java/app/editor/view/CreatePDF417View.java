package app.editor.view;

/**
 * PDF417 create screen with a character count: the presenter sets its state through these calls.
 */
public interface CreatePDF417View extends CreatePhoneView {
    void showCount(int count);

    void hideCount();

    void showKeyboard();
}
