/*
 * Message that combines a ScannerOptions and a ScanConfig, each recorded with its own presence bit
 * in bitField0. ScanResultBuilder fills it by turning nested builders into messages and calling
 * the package-private setters. The class registers DEFAULT_INSTANCE with l0_2 at load, and D
 * answers the runtime's numbered requests.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class ScanResult extends l0_2<ScanResult, ScanResultBuilder> implements O0_2 {
    static final ScanResult DEFAULT_INSTANCE = new ScanResult();
    private ScanMetadata metadata;
    ScanConfig scanConfig;
    ScannerOptions scannerOptions;
    int bitField0;

    private ScanResult() {
    }

    public static ScanResultBuilder newBuilder() {
        return (ScanResultBuilder) DEFAULT_INSTANCE.f();
    }

    void setScannerOptions(ScannerOptions value) {
        // A null value throws NullPointerException from getClass before the field or the bit is
        // touched.
        value.getClass();
        scannerOptions = value;
        // Bit 1 marks scannerOptions and bit 2 marks scanConfig, so after both setters bitField0
        // is 3.
        bitField0 |= 1;
    }

    void setScanConfig(ScanConfig value) {
        value.getClass();
        scanConfig = value;
        bitField0 |= 2;
    }

    static {
        l0_2.x(ScanResult.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] infos = {"", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE,
                        "",
                        infos);
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
