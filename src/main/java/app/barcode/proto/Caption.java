/*
 * Holds a caption's text and language, both empty strings until set, with a shared default
 * instance built at class load. D dispatches on method: 1 returns the initialization flag, 2 and
 * any unlisted number store 0 or 1 depending on whether arg1 is null, 3 returns schema objects, 4
 * a new Caption, 5 a CaptionBuilder and 6 the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class Caption extends l0_2 implements O0_2 {
    static final Caption DEFAULT_INSTANCE;
    private String text_;
    private String language_;
    private int bitField0_;
    /**
     * 2 marks the flag as not yet stored; D only ever writes 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    private Caption() {
        this.text_ = "";
        this.language_ = "";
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
                return new Caption();
            case 4:
                return new CaptionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static Caption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return text_;
    }

    public final String getLanguage() {
        return language_;
    }

    static {
        Caption defaultInstance = new Caption();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(Caption.class, defaultInstance);
    }
}
