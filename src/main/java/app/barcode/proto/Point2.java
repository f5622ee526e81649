/*
 * Holds a point as two doubles, x and y, both 0.0 until set, with a bit field and a shared default
 * instance built at class load. D's method 1 returns the initialization flag, method 2 or any
 * unlisted number stores 0 when arg1 is null and 1 otherwise, and methods 3 to 6 give schema
 * objects, a new Point2, a PointBuilder or the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class Point2 extends l0_2 implements O0_2 {
    static final Point2 DEFAULT_INSTANCE;
    private int bitField0_;
    private double x_;
    private double y_;
    private byte memoizedIsInitialized = 2;

    private Point2() {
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
                return new Point2();
            case 4:
                return new PointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getX() {
        return x_;
    }

    public final double getY() {
        return y_;
    }

    static {
        Point2 defaultInstance = new Point2();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Point2.class, defaultInstance);
    }
}
