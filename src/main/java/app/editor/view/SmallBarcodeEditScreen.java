package app.editor.view;

/**
 * One-field barcode create screen (Data Matrix): the presenter sets its state through these calls.
 */
public interface SmallBarcodeEditScreen extends MessageEditActivity {
}
