/*
 * Defines a small record with a string label, a list of labels and presence bits, plus a shared
 * default instance passed to l0_2.x. D serves the array for t that lists Format.class, new
 * instances, CodeInfoBuilder2 builders and the default instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class CodeInfo2 extends l0_2 implements O0_2 {
    static final CodeInfo2 DEFAULT_INSTANCE;
    private int bitField0;
    private String label = "";
    private s0_2 labels = l0_2.q();

    private CodeInfo2() {
    }

    @Override
    protected final Object D(int i2, Object obj, Object obj2) {
        switch (i2 - 1) {
            case 0:
                // Always reports 1, and the default branch stores nothing, unlike BarcodeResult
                // and ScanConfig.
                return (byte) 1;
            case 2:
                return t(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Format.class});
            case 3:
                return new CodeInfo2();
            case 4:
                return new CodeInfoBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        CodeInfo2 codeInfo2 = new CodeInfo2();
        DEFAULT_INSTANCE = codeInfo2;
        l0_2.x(CodeInfo2.class, codeInfo2);
    }
}
