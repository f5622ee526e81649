/*
 * Holds a list of barcode entries and one shared default instance built at class load. Its D keeps
 * no flag: it reports a constant 1 for method 1 and does nothing for method 2. Marker.class goes
 * into the schema objects passed with DEFAULT_INSTANCE, and method 5 returns a BarcodeListBuilder.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class BarcodeList extends l0_2 implements O0_2 {
    static final BarcodeList DEFAULT_INSTANCE;
    private s0_2 barcodes_ = l0_2.q();

    private BarcodeList() {
    }

    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                // A constant, so there is no per-instance flag to keep.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", Marker.class};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BarcodeList();
            case 4:
                return new BarcodeListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        BarcodeList defaultInstance = new BarcodeList();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(BarcodeList.class, defaultInstance);
    }
}
