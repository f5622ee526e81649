/*
 * Holds an integer id and a zzdf extra value that starts as zzdf.c, plus a bit field and a shared
 * default instance built at class load. D keeps no initialization flag: method 1 yields 1, method
 * 2 and unlisted numbers return null, and methods 3 to 6 give schema objects, a new Marker, a
 * MarkerBuilder or the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class Marker extends l0_2 implements O0_2 {
    static final Marker DEFAULT_INSTANCE;
    private zzdf extra_;
    private int id_;
    private int bitField0_;

    private Marker() {
        zzdf empty = zzdf.c;
        this.extra_ = empty;
    }

    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Marker();
            case 4:
                return new MarkerBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        Marker defaultInstance = new Marker();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Marker.class, defaultInstance);
    }
}
