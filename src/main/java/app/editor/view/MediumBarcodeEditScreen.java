package app.editor.view;

/**
 * One-field barcode create screen with a length counter (EAN-13, EAN-8).
 */
public interface MediumBarcodeEditScreen extends SmallBarcodeEditScreen {
    void updateCounter();
}
