package app.editor.view;

/**
 * PayPal create screen: one field and two tabs (PayPal.me name or PayPal address).
 */
public interface CreatePaypalView extends CreatePhoneView {
    void selectFirstTab();

    void selectSecondTab();
}
