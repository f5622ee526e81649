package app.editor.view;

/**
 * Single name create screen (LinkedIn, Messenger).
 */
public interface LinkedInView extends BarcodeEditScreen {
}
