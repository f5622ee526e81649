package app.barcode.presenter;

import app.editor.view.MediumBarcodeEditScreen;

/**
 * Presenter for the one-field barcode create screens with a length counter: EAN-13 (format 32)
 * and EAN-8 (format 64).
 */
public class MediumBarcodeEditPresenter extends SmallBarcodeEditPresenter {

    private MediumBarcodeEditScreen view;

    public MediumBarcodeEditPresenter(MediumBarcodeEditScreen view, int format) {
        super(view, format);
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
        view.updateCounter();
    }

    @Override
    public void onTextChanged(CharSequence s) {
        super.onTextChanged(s);
        view.updateCounter();
    }

}
