/*
 * Builds a fresh list of 12 barcode types for the create grid, each an activity to launch with an
 * icon and a format name. The entries go through BuiltinCreatesLoader.add, so they are built and
 * tinted the same way as the QR code types.
 */
package loader;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.*;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode types of the create grid, in the order they are shown.
 */
public class HistoryCreatesLoader {

    /**
     * A new list per call. The order of the add lines is the order shown.
     */
    public List<Create> load() {
        List<Create> list = new ArrayList<>();
        // The first nine formats share the create_barcode icon. Only the PDF417, Data Matrix and
        // Aztec entries have icons of their own.
        BuiltinCreatesLoader.add(list, CreateEAN13Activity.class, R.drawable.create_barcode, R.string.format_ean_13);
        BuiltinCreatesLoader.add(list, CreateEAN8Activity.class, R.drawable.create_barcode, R.string.format_ean_8);
        BuiltinCreatesLoader.add(list, CreateUPCAActivity.class, R.drawable.create_barcode, R.string.format_upc_a);
        BuiltinCreatesLoader.add(list, CreateUPCEActivity.class, R.drawable.create_barcode, R.string.format_upc_e);
        BuiltinCreatesLoader.add(list, CreateCode128Activity.class, R.drawable.create_barcode, R.string.format_code_128);
        BuiltinCreatesLoader.add(list, CreateCode39Activity.class, R.drawable.create_barcode, R.string.format_code_39);
        BuiltinCreatesLoader.add(list, CreateCode93Activity.class, R.drawable.create_barcode, R.string.format_code_93);
        BuiltinCreatesLoader.add(list, CreateCodabarActivity.class, R.drawable.create_barcode, R.string.format_codabar);
        BuiltinCreatesLoader.add(list, CreateITFActivity.class, R.drawable.create_barcode, R.string.format_itf);
        BuiltinCreatesLoader.add(list, CreatePDF417Activity.class, R.drawable.create_pdf417, R.string.format_pdf_417);
        BuiltinCreatesLoader.add(list, CreateDataMatrixActivity.class, R.drawable.create_data_matrix, R.string.format_data_matrix);
        BuiltinCreatesLoader.add(list, CreateAztecActivity.class, R.drawable.create_aztec, R.string.format_aztec);
        return list;
    }
}
