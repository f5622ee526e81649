/*
 * Message with a nested ThresholdList, a zzdf payload, an I1_2 field, a name and seven numeric
 * settings. Only the ThresholdList and the payload have setters, and each marks a bit in
 * bitField0. ScannerOptionsBuilder drives those setters, and ScanResultBuilder places a built
 * instance inside a ScanResult. DEFAULT_INSTANCE is registered with l0_2 when the class loads.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScannerOptions extends l0_2 implements O0_2 {
    ThresholdList thresholdList;
    zzdf modelData;
    private I1_2 modelInfo;
    private String modelName;
    private int maxFaces;
    private float minScore;
    private float tolerance;
    private int sampleRate;
    private int inputWidth;
    private int channels;
    private int batchSize;
    /**
     * Placement among instance fields does not matter, because initialization order applies only
     * among statics: this instance is created before the static block below registers it.
     */
    static final ScannerOptions DEFAULT_INSTANCE = new ScannerOptions();
    int bitField0;

    private ScannerOptions() {
        this.modelName = "";
        this.modelData = zzdf.c;
        this.maxFaces = 10;
        this.minScore = 0.5F;
        this.tolerance = 0.05F;
        this.sampleRate = 1;
        this.inputWidth = 320;
        this.channels = 4;
        this.batchSize = 2;
    }

    public static ScannerOptionsBuilder newBuilder() {
        return (ScannerOptionsBuilder) DEFAULT_INSTANCE.f();
    }

    void setThresholdList(ThresholdList value) {
        // A null list throws NullPointerException here and leaves bitField0 unchanged.
        value.getClass();
        thresholdList = value;
        // The bit 0x20 has the value 32 and modelData uses bit 2, so setting both leaves bitField0
        // at 34.
        bitField0 |= 0x20;
    }

    void setModelData(zzdf value) {
        value.getClass();
        bitField0 |= 2;
        modelData = value;
    }

    static {
        l0_2.x(ScannerOptions.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // Request numbers start at 1, so the switch subtracts one; anything outside 1 to 6 yields
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] infos = {"", "", "", "", "", "", "", "", "", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", infos);
            case 3:
                return new ScannerOptions();
            case 4:
                return new ScannerOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
