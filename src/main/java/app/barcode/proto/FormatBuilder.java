/*
 * Builder seeded with Format's shared default instance, passed to g0_2; the token is not read.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class FormatBuilder extends g0_2 implements O0_2 {
    FormatBuilder(BuilderToken ignored) {
        super(Format.DEFAULT_INSTANCE);
    }
}
