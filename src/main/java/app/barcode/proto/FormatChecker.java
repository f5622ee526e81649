/*
 * Accepts an int exactly when FormatMapper.fromNumber maps it to nonzero; its single shared
 * instance appears in BarcodeResult's array.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;

final class FormatChecker implements p0_2 {
    static final p0_2 INSTANCE = new FormatChecker();

    private FormatChecker() {
    }

    @Override
    public final boolean q(int i2) {
        return FormatMapper.fromNumber(i2) != 0;
    }
}
