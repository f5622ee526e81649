/*
 * Accepts exactly 0, 1 and 2, rejecting e.g. 3 or -1; Barcode lists its shared instance among its
 * schema objects.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p0_2;

final class LevelVerifier
        implements p0_2 {
    static final p0_2 instance = new LevelVerifier();

    private LevelVerifier() {
    }

    @Override
    public final boolean q(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
