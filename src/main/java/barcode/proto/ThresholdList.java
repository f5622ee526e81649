/*
 * Message holding an s0_2 list of ScoreThresholds messages, built through ThresholdListBuilder and
 * stored inside ScannerOptions. Adding an element rejects null and swaps in r's result when a()
 * reports false. The class registers DEFAULT_INSTANCE with l0_2 at load, and D answers the
 * runtime's numbered requests, passing ScoreThresholds.class in its info array.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

public final class ThresholdList extends l0_2 implements O0_2 {
    static final ThresholdList DEFAULT_INSTANCE = new ThresholdList();
    s0_2 thresholds = l0_2.q();

    private ThresholdList() {
    }

    public static ThresholdListBuilder newBuilder() {
        return (ThresholdListBuilder) DEFAULT_INSTANCE.f();
    }

    // The list is copied into a modifiable one before the first write.
    void addThresholdList(ScoreThresholds value) {
        // A null element throws NullPointerException here, before the list is read or replaced.
        value.getClass();
        s0_2 list = thresholds;
        if (!list.a()) {
            thresholds = l0_2.r(list);
        }
        thresholds.add(value);
    }

    static {
        l0_2.x(ThresholdList.class, DEFAULT_INSTANCE);
    }


    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object args1, Object args2) {
        Object[] infos;

        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Alongside the string entry, the array carries the ScoreThresholds class, the one
                // message type that addThresholdList accepts.
                infos = new Object[]{"", ScoreThresholds.class};
                return l0_2.t(DEFAULT_INSTANCE, "", infos);
            case 3:
                return new ThresholdList();
            case 4:
                return new ThresholdListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
