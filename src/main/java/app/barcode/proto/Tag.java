/*
 * Holds a name and a value string, both empty until set, with a bit field and a shared default
 * instance built at class load. D returns the initialization flag for method 1 and, for method 2
 * or any unlisted number, stores 0 if arg1 is null and 1 otherwise; methods 3 to 6 give schema
 * objects, a new Tag, a TagBuilder or the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class Tag extends l0_2 implements O0_2 {
    static final Tag DEFAULT_INSTANCE;
    /**
     * Set to 2 in the constructor so it differs from both values D can store.
     */
    private byte memoizedIsInitialized;
    private String name_ = "";
    private String value_ = "";
    private int bitField0_;

    private Tag() {
        byte b = 2;
        this.memoizedIsInitialized = b;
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
                return new Tag();
            case 4:
                return new TagBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static Tag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return name_;
    }

    public final String getValue() {
        return value_;
    }

    static {
        Tag defaultInstance = new Tag();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Tag.class, defaultInstance);
    }
}
