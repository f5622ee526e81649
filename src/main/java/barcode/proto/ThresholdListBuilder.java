/*
 * Builder for ThresholdList. addThresholds takes a ScoreThresholdsBuilder, gets its message with h
 * after calling l, and appends it through the list's package-private add method.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class ThresholdListBuilder extends g0_2 implements O0_2 {
    private ThresholdListBuilder() {
        super(ThresholdList.DEFAULT_INSTANCE);
    }

    public final ThresholdListBuilder addThresholds(ScoreThresholdsBuilder thresholds) {
        this.l();
        // A null builder throws NullPointerException at the h call, before the list changes.
        ScoreThresholds scoreThreshold = (ScoreThresholds) thresholds.h();
        ((ThresholdList) this.A).addThresholdList(scoreThreshold);
        return this;
    }

    // Used by the message class to create its builder.
    ThresholdListBuilder(ThresholdListMarker module) {
        this();
    }
}
