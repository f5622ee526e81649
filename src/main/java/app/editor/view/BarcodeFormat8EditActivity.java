package app.editor.view;

/**
 * The format 8 barcode create screen; same calls as the format 1 screen.
 */
public interface BarcodeFormat8EditActivity extends BarcodeFormat1EditActivity {
}
