package app.editor.view;

/**
 * The format 2 barcode create screen; same calls as the format 1 screen.
 */
public interface BarcodeFormat2EditActivity extends BarcodeFormat1EditActivity {
}
