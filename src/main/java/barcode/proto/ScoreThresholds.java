/*
 * Message holding two q0_2 lists that receive floats, low and high, plus minCount and maxCount,
 * which have presence bits 1 and 2 in bitField0. ScoreThresholdsBuilder routes its calls to the
 * package-private mutators here, and ThresholdList collects the built messages. DEFAULT_INSTANCE
 * is registered with l0_2 at class load, and D answers the runtime's numbered requests.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;

public final class ScoreThresholds extends l0_2 implements O0_2 {
    static final ScoreThresholds DEFAULT_INSTANCE = new ScoreThresholds();
    q0_2 lowScores = n();
    q0_2 highScores = n();
    int minCount;
    int maxCount;
    int bitField0;
    private int padding1;
    private int padding2;

    private ScoreThresholds() {
    }

    public static ScoreThresholdsBuilder newBuilder() {
        return (ScoreThresholdsBuilder) DEFAULT_INSTANCE.f();
    }

    void setMaxCount(int value) {
        // Setting both counts gives bitField0 the value 3. Adding scores never changes bitField0,
        // since the lists have no presence bit.
        bitField0 |= 2;
        maxCount = value;
    }

    // The list is copied into a modifiable one before the first write.
    void addLowScore(float value) {
        q0_2 scores = lowScores;
        // When a() reports true, the existing list is written in place without being replaced.
        if (!scores.a()) {
            lowScores = l0_2.o(scores);
        }
        lowScores.J0(value);
    }

    /**
     * Works like addLowScore but on the separate high list, so low and high values never mix.
     */
    void addHighScore(float value) {
        q0_2 scores = highScores;
        if (!scores.a()) {
            highScores = l0_2.o(scores);
        }
        highScores.J0(value);
    }

    void setMinCount(int value) {
        bitField0 |= 1;
        minCount = value;
    }

    static {
        l0_2.x(ScoreThresholds.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // Requests start at 1, so method 1 reaches case 0 and unmatched numbers fall to the
        // default null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] infos = {"", "", "", "", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", infos);
            case 3:
                return new ScoreThresholds();
            case 4:
                return new ScoreThresholdsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
