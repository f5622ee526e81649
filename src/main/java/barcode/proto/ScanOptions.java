/*
 * Message with five fields and no setters, so every instance keeps its initializer values, such as
 * maxResults 1, minScore 0.75 and enabled true, while detectorMode stays null. The class registers
 * its DEFAULT_INSTANCE with l0_2 at load, and D answers the runtime's numbered requests,
 * constructing a ScanOptionsBuilder for request 5.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanOptions extends l0_2 implements O0_2 {
    static final ScanOptions DEFAULT_INSTANCE = new ScanOptions();
    private int bitField0;
    private zzdf data = zzdf.c;
    private int maxResults = 1;
    private float minScore = 0.75F;
    private boolean enabled = true;
    private I1_2 detectorMode;

    /**
     * The body is empty because the field initializers supply every default.
     */
    private ScanOptions() {
    }

    static {
        l0_2.x(ScanOptions.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // Unmatched request numbers leave the switch and return null from the trailing statement.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] infos = {"", "", "", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE,
                        "",
                        infos);
            case 3:
                return new ScanOptions();
            case 4:
                return new ScanOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
