/*
 * Message with no fields. It registers its DEFAULT_INSTANCE with l0_2 at class load and answers
 * the runtime's numbered requests in D.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class ScanSettings extends l0_2 implements O0_2 {
    static final ScanSettings DEFAULT_INSTANCE = new ScanSettings();

    private ScanSettings() {
    }

    static {
        l0_2.x(ScanSettings.class, DEFAULT_INSTANCE);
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
                // With no fields to describe, the info argument is null rather than an array,
                // unlike the other messages in this package.
                return l0_2.t(DEFAULT_INSTANCE, "", null);
            case 3:
                return new ScanSettings();
            case 4:
                return new ScanSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
