/*
 * Sets width and height on a Dimensions by casting the inherited field A and writing its
 * package-private fields, calling l() first each time; every setter returns this for chaining.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class DimensionsBuilder extends g0_2 implements O0_2 {
    private DimensionsBuilder() {
        super(null);
        throw null;
    }

    public final DimensionsBuilder setWidth(int value) {
        l();
        Dimensions dimensions = (Dimensions) A;
        // Value 1 marks width and value 2 marks height, so setting both leaves bitField0_ at 3.
        dimensions.bitField0_ |= 1;
        dimensions.width = value;
        return this;
    }

    public final DimensionsBuilder setHeight(int value) {
        l();
        Dimensions dimensions = (Dimensions) A;
        dimensions.bitField0_ |= 2;
        dimensions.height = value;
        return this;
    }

    DimensionsBuilder(BuilderToken ignored) {
        super(Dimensions.DEFAULT_INSTANCE);
    }
}
