package presenter;

import app.editor.view.TemplateListCallback;

import com.welteno.barcodescanner.qrcodescanner.create.ACreateFragment;
import com.welteno.barcodescanner.qrcodescanner.create.CreateBarcodeFragment;
import com.welteno.barcodescanner.qrcodescanner.create.CreateQRCodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the two pages of the create tab: the QR code types, then the barcode types.
 */
public class CreatePresenter {

    private TemplateListCallback view;

    public CreatePresenter(TemplateListCallback view) {
        this.view = view;
    }

    public void load() {
        List<ACreateFragment> pages = new ArrayList<>();
        pages.add(CreateQRCodeFragment.newInstance());
        pages.add(CreateBarcodeFragment.newInstance());
        view.setPages(pages);
    }
}
