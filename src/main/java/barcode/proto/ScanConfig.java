/*
 * Protobuf-style message holding two zzdf colors, two strings, four ratios and a mode, with
 * presence bits in bitField0 for the two colors only. A single DEFAULT_INSTANCE is registered with
 * l0_2 when the class loads, and every ScanConfigBuilder passes it to its superclass. Changes go
 * through ScanConfigBuilder, which calls the package-private setters, and D answers the runtime's
 * numbered requests.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanConfig extends l0_2 implements O0_2 {
    zzdf primaryColor;
    zzdf secondaryColor;
    static final ScanConfig DEFAULT_INSTANCE = new ScanConfig();
    int bitField0;
    private String title;
    private String label;
    private float ratioA;
    private float ratioB;
    private float ratioC;
    private float ratioD;
    private int mode;

    private ScanConfig() {
        this.primaryColor = zzdf.c;
        this.title = "";
        this.label = "";
        this.secondaryColor = zzdf.c;
        this.ratioA = 0.25F;
        this.ratioB = 0.25F;
        this.ratioC = 0.5F;
        this.ratioD = 0.85F;
        this.mode = 1;
    }

    public static ScanConfigBuilder newBuilder() {
        // Casts what f returns for the shared default instance; new ScanConfigBuilder objects are
        // constructed in case 4 of D.
        return (ScanConfigBuilder) DEFAULT_INSTANCE.f();
    }

    void setPrimaryColor(zzdf value) {
        // Calling getClass on a null value throws NullPointerException before bitField0 or the
        // field changes.
        value.getClass();
        // Bit 2 marks primaryColor and bit 8 marks secondaryColor, so after both setters bitField0
        // is 10.
        bitField0 |= 2;
        primaryColor = value;
    }

    void setSecondaryColor(zzdf value) {
        value.getClass();
        bitField0 |= 8;
        secondaryColor = value;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order; if this block came first, null would be registered.
        l0_2.x(ScanConfig.class, DEFAULT_INSTANCE);
    }

    // Answers the protobuf runtime's numbered requests (init flag, schema, instances, builder).
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // Request numbers start at 1, so method 1 maps to case 0; any number outside 1 to 6
        // reaches the default and yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] infos = {"", "", "", "", "", "", "", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE,
                        "", infos);
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
