package app.editor.view;

/**
 * The format 4 barcode create screen; same calls as the format 1 screen.
 */
public interface BarcodeFormat4EditActivity extends BarcodeFormat1EditActivity {
}
