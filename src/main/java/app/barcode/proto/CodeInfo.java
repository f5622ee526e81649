/*
 * Holds a code's text, format and raw value strings plus an integer kind, with a shared default
 * instance built at class load. Its D has no stored flag: method 1 always yields 1 and method 2
 * returns null. The schema objects include IntEnumVerifier.instance, and getKindValue maps kind_
 * through Kind.forNumber with 0 replaced by 1.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class CodeInfo extends l0_2 implements O0_2 {
    static final CodeInfo DEFAULT_INSTANCE;
    private String text_;
    private String format_;
    /**
     * Raw stored number; getKindValue maps it through Kind.forNumber before handing it out.
     */
    private int kind_;
    private String rawValue_;
    private int bitField0_;

    private CodeInfo() {
        this.text_ = "";
        this.rawValue_ = "";
        this.format_ = "";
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
                Object[] objects = {"", "", IntEnumVerifier.instance, "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new CodeInfo();
            case 4:
                return new CodeInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static CodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return text_;
    }

    public final String getFormat() {
        return format_;
    }

    public final String getRawValue() {
        return rawValue_;
    }

    public final int getKindValue() {
        int number = Kind.forNumber(kind_);
        // A mapping of 0 is returned as 1, so this getter never yields 0; e.g. if Kind.forNumber
        // gives 0 for kind_ the caller receives 1, while a mapping of 3 comes back as 3.
        if (number == 0) {
            number = 1;
        }
        return number;
    }

    static {
        CodeInfo defaultInstance = new CodeInfo();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(CodeInfo.class, defaultInstance);
    }
}
