/*
 * Holds one barcode record: a format number, a list of corners, a raw value string, a bounding-box
 * value and a bit field, all tied to one shared default instance built at class load. parseFrom
 * passes the bytes and registry to l0_2.m along with that default and casts the result back to
 * Barcode. D is a numbered dispatcher: one number reads the initialization flag, another stores
 * it, and the rest return the schema objects, a fresh Barcode, a DetailBuilder2 or the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;

import java.util.List;

public final class Barcode extends l0_2<Barcode, DetailBuilder2> implements O0_2 {
    static final Barcode DEFAULT_INSTANCE;
    private int format_;
    private s0_2 corners_;
    /**
     * Starts at 2 in the constructor, a value distinct from the 0 and 1 that D stores later, so a
     * 2 means the flag has not been written yet.
     */
    private byte memoizedIsInitialized;
    private String rawValue_;
    private zzdf boundingBox_;
    private int bitField0_;

    private Barcode() {
        byte b = 2;
        this.memoizedIsInitialized = b;
        this.corners_ = l0_2.q();
        this.rawValue_ = "";
        this.boundingBox_ = zzdf.c;
    }

    public static Barcode parseFrom(byte[] bytes, X_2 registry) throws zzer {
        return (Barcode) l0_2.m(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // Shifts method down by one, so method 1 reads the flag and method 2 writes it; any number
        // outside 1 to 6 also lands on the write branch, e.g. method 9 with a non-null arg1 sets
        // the flag to 1.
        switch (method - 1) {
            case 0:
                return memoizedIsInitialized;
            case 1:
            default:
                boolean argIsNull = arg1 == null;
                this.memoizedIsInitialized = (byte) (argIsNull ? 0 : 1);
                return null;
            case 2:
                Object[] objects = {"", "", BarcodeResult.class, "", LevelVerifier.instance, "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Barcode();
            case 4:
                return new DetailBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final List getCorners() {
        // Returns the stored list itself, so callers share it with this instance.
        return corners_;
    }

    static {
        Barcode defaultInstance = new Barcode();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Barcode.class, defaultInstance);
    }
}
