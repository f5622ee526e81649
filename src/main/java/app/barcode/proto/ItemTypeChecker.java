/*
 * Accepts an int exactly when ItemTypeMapper.fromNumber maps it to nonzero; its single shared
 * instance appears in BarcodeResult's array.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;

final class ItemTypeChecker implements p0_2 {
    static final p0_2 INSTANCE = new ItemTypeChecker();

    private ItemTypeChecker() {
    }

    @Override
    public final boolean q(int i2) {
        return ItemTypeMapper.fromNumber(i2) != 0;
    }
}
