/*
 * Holds one scanned frame: id, title and subtitle strings, an optional s_2 crop, and four lists
 * (corners, markers, barcodes, symbols), with a bit field and a shared default instance built at
 * class load. The list getters return the stored lists themselves, while getCrop substitutes
 * s_2.F() when no crop is held. D keeps the 2-then-0-or-1 initialization flag and passes
 * DEFAULT_INSTANCE with class literals, CodeInfo.class among them, as schema objects.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.List;

public final class ScanFrame extends l0_2 implements O0_2 {
    static final ScanFrame DEFAULT_INSTANCE;
    private String id_ = "";
    /**
     * Left null by the constructor, which is why getCrop checks for null before returning it.
     */
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2 crop_;
    private s0_2 corners_ = l0_2.q();
    private byte memoizedIsInitialized = 2;
    private String title_ = "";
    private String subtitle_ = "";
    private int bitField0_;
    private s0_2 markers_ = l0_2.q();
    /**
     * barcodes_ and symbols_ get their l0_2.q() lists in the constructor, the other two lists at
     * declaration; either way every new ScanFrame starts with all four assigned.
     */
    private s0_2 barcodes_;
    private s0_2 symbols_;

    private ScanFrame() {
        this.barcodes_ = l0_2.q();
        this.symbols_ = l0_2.q();
    }

    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 1:
            default:
                boolean argIsNull = arg1 == null;
                this.memoizedIsInitialized = argIsNull ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2.class, "", CodeInfo.class, "", "", com.google.android.gms.internal.mlkit_vision_barcode_bundled.q_2.class, ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanFrame();
            case 4:
                return new ScanFrameBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ScanFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2 getCrop() {
        // Callers get s_2.F() rather than null when crop_ is unset.
        return crop_ == null ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2.F() : crop_;
    }

    public final String getTitle() {
        return title_;
    }

    public final String getSubtitle() {
        return subtitle_;
    }

    public final List getCorners() {
        return corners_;
    }

    public final List getMarkers() {
        return markers_;
    }

    public final List getBarcodes() {
        return barcodes_;
    }

    public final List getSymbols() {
        return symbols_;
    }

    static {
        ScanFrame defaultInstance = new ScanFrame();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(ScanFrame.class, defaultInstance);
    }
}
