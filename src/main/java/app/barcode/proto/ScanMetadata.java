/*
 * Holds scan metadata: name, title, subtitle, note and label strings that start empty, two Payload
 * references and a bit field, with a shared default instance built at class load. The two Payload
 * getters return Payload.getDefaultInstance() when their field is null, so callers get a Payload
 * object even when none was set. D has no stored flag: method 1 yields 1 and method 2 returns
 * null.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class ScanMetadata extends l0_2 implements O0_2 {
    static final ScanMetadata DEFAULT_INSTANCE;
    private String name_ = "";
    /**
     * Both Payload fields stay null after construction; getPayload and getFallbackPayload fall
     * back independently, so one can be set while the other still returns the default.
     */
    private Payload payload_;
    private Payload fallbackPayload_;
    private String title_ = "";
    private String subtitle_ = "";
    private String note_ = "";
    private String label_ = "";
    private int bitField0_;

    private ScanMetadata() {
    }

    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", ""};
                return l0_2.t(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScanMetadata();
            case 4:
                return new ScanMetadataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ScanMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Payload getFallbackPayload() {
        return fallbackPayload_ == null ? Payload.getDefaultInstance() : fallbackPayload_;
    }

    public final Payload getPayload() {
        return payload_ == null ? Payload.getDefaultInstance() : payload_;
    }

    public final String getTitle() {
        return title_;
    }

    public final String getSubtitle() {
        return subtitle_;
    }

    public final String getNote() {
        return note_;
    }

    public final String getLabel() {
        return label_;
    }

    public final String getName() {
        return name_;
    }

    static {
        ScanMetadata defaultInstance = new ScanMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(ScanMetadata.class, defaultInstance);
    }
}
