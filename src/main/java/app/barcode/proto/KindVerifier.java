/*
 * Accepts a number only when ConfigKind.forNumber maps it to a value other than 0, through one
 * shared instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;

final class KindVerifier implements p0_2 {
    static final p0_2 instance = new KindVerifier();

    private KindVerifier() {
    }

    @Override
    public final boolean q(int number) {
        int kind = ConfigKind.forNumber(number);
        return kind != 0;
    }
}
