/*
 * Holds an integer width and height with a bit field recording which were set, plus a shared
 * default instance built at class load. newBuilder obtains a DimensionsBuilder from f() on that
 * default, and the builder writes width, height and bitField0_ directly. D keeps the same
 * 2-then-0-or-1 initialization flag as the other record classes.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class Dimensions extends l0_2 implements O0_2 {
    static final Dimensions DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    /**
     * Package-private rather than private so DimensionsBuilder, in the same package, can assign it
     * along with bitField0_.
     */
    int width;
    int height;
    int bitField0_;

    private Dimensions() {
        byte b = 2;
        this.memoizedIsInitialized = b;
    }

    public static DimensionsBuilder newBuilder() {
        // The cast throws ClassCastException if f() returns anything but a DimensionsBuilder.
        return (DimensionsBuilder) DEFAULT_INSTANCE.f();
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
                Object[] objects = {"", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Dimensions();
            case 4:
                return new DimensionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    static {
        Dimensions defaultInstance = new Dimensions();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Dimensions.class, defaultInstance);
    }
}
