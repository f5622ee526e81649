/*
 * Fluent builder for ScoreThresholds. Every method calls l, forwards its argument to the matching
 * mutator on the message in A, and returns this, so calls chain, as in
 * setMinCount(1).setMaxCount(5).
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class ScoreThresholdsBuilder extends g0_2 implements O0_2 {
    private ScoreThresholdsBuilder() {
        super(ScoreThresholds.DEFAULT_INSTANCE);
    }

    public final ScoreThresholdsBuilder addLowScore(float value) {
        this.l();
        ((ScoreThresholds) this.A).addLowScore(value);
        return this;
    }

    public final ScoreThresholdsBuilder addHighScore(float value) {
        this.l();
        ((ScoreThresholds) this.A).addHighScore(value);
        return this;
    }

    /**
     * Each count call also sets its presence bit on the message, which the score adders do not.
     */
    public final ScoreThresholdsBuilder setMinCount(int value) {
        this.l();
        ((ScoreThresholds) A).setMinCount(value);
        return this;
    }

    public final ScoreThresholdsBuilder setMaxCount(int value) {
        this.l();
        ((ScoreThresholds) A).setMaxCount(value);
        return this;
    }

    // Used by the message class to create its builder.
    ScoreThresholdsBuilder(ScoreThresholdsMarker module) {
        this();
    }
}
