/*
 * Builder for ScannerOptions. setThresholds turns a ThresholdListBuilder into its message with h
 * and stores it, while setModelData passes its value straight through; both call l first and
 * return this.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScannerOptionsBuilder extends g0_2 implements O0_2 {
	private ScannerOptionsBuilder() {
        super(ScannerOptions.DEFAULT_INSTANCE);
    }

    public final ScannerOptionsBuilder setThresholds(ThresholdListBuilder thresholds) {
        this.l();
        // A null builder fails here with NullPointerException before the message changes.
        ThresholdList list = (ThresholdList) thresholds.h();
        ((ScannerOptions) this.A).setThresholdList(list);
        return this;
    }

    public final ScannerOptionsBuilder setModelData(zzdf modelData) {
        this.l();
        ((ScannerOptions) this.A).setModelData(modelData);
        return this;
    }

    // Used by the message class to create its builder.
    ScannerOptionsBuilder(ScannerOptionsMarker module) {
        this();
    }
}
