/*
 * Accepts a number only when Kind.forNumber maps it to nonzero; CodeInfo lists its single instance
 * in its schema objects.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;

final class IntEnumVerifier
        implements p0_2 {
    static final p0_2 instance = new IntEnumVerifier();

    private IntEnumVerifier() {
    }

    @Override
    public final boolean q(int number) {
        int kind = Kind.forNumber(number);
        return kind != 0;
    }
}
