/*
 * Typed g0_2 subclass over Barcode; whatever marker it is given, it starts from
 * Barcode.DEFAULT_INSTANCE.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class DetailBuilder2 extends g0_2<Barcode, DetailBuilder2> implements O0_2 {
    DetailBuilder2(BuilderMarker marker) {
        super(Barcode.DEFAULT_INSTANCE);
    }
}
