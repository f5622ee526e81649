/*
 * Fluent builder for ScanConfig. Each setter first calls l, then applies the value to the
 * ScanConfig held in A through its package-private setter, and returns this so calls can be
 * chained.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanConfigBuilder extends g0_2 implements O0_2 {
    private ScanConfigBuilder() {
        super(ScanConfig.DEFAULT_INSTANCE);
    }

    public final ScanConfigBuilder setSecondaryColor(zzdf value) {
        // A null value reaches ScanConfig's getClass check and throws there, after l has already
        // run.
        this.l();
        ((ScanConfig) A).setSecondaryColor(value);
        return this;
    }

    public final ScanConfigBuilder setPrimaryColor(zzdf value) {
        this.l();
        ((ScanConfig) A).setPrimaryColor(value);
        return this;
    }

    // Used by the message class to create its builder.
    ScanConfigBuilder(ScanConfigMarker module) {
        this();
    }
}
