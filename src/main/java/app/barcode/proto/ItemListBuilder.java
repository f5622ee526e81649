/*
 * Edits the BarcodeResult read from the inherited field A by replacing entries of its items list;
 * both constructors start from BarcodeResult.DEFAULT_INSTANCE.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ItemListBuilder extends g0_2 implements O0_2 {
    public final ItemListBuilder setItem(int i2, Dimensions dimensions) {
        l();
        BarcodeResult barcodeResult = (BarcodeResult) this.A;
        // A null dimensions throws NullPointerException here, before the list is touched.
        dimensions.getClass();
        s0_2 items = barcodeResult.items;
        // When items.a() is false the field is first replaced by l0_2.r(items), so the set lands
        // in that list; it overwrites index i2 rather than appending.
        if (!items.a()) {
            barcodeResult.items = l0_2.r(items);
        }
        barcodeResult.items.set(i2, dimensions);
        return this;
    }

    private ItemListBuilder() {
        super(BarcodeResult.DEFAULT_INSTANCE);
    }

    ItemListBuilder(BuilderMarker marker) {
        super(BarcodeResult.DEFAULT_INSTANCE);
    }

}
