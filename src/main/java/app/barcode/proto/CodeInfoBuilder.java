/*
 * Builder for CodeInfo; hands CodeInfo's shared default to g0_2 and ignores its token.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class CodeInfoBuilder extends g0_2 implements O0_2 {
    CodeInfoBuilder(BuilderToken ignored) {
        super(CodeInfo.DEFAULT_INSTANCE);
    }
}
