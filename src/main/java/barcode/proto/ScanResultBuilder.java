/*
 * Builder for ScanResult whose setters take the nested builders rather than messages. Each setter
 * gets the nested message from h before storing it, and returns this for chaining.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class ScanResultBuilder extends g0_2<ScanResult, ScanResultBuilder> implements O0_2 {
    private ScanResultBuilder() {
        super(ScanResult.DEFAULT_INSTANCE);
    }

    public final ScanResultBuilder setScannerOptions(ScannerOptionsBuilder options) {
        this.l();
        // Passing a null builder throws NullPointerException here, after l has run but before the
        // ScanResult changes.
        ScannerOptions value  = (ScannerOptions) options.h();
        ((ScanResult)this.A).setScannerOptions(value);
        return this;
    }

    public final ScanResultBuilder setScanConfig(ScanConfigBuilder builder) {
        this.l();
        ScanConfig value = (ScanConfig)builder.h();
        ((ScanResult)this.A).setScanConfig(value);
        return this;
    }

    // Used by the message class to create its builder.
    ScanResultBuilder(ExtensionMarker extensionMarker) {
        this();
    }
}
