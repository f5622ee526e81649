/*
 * Holds an int symbology code, title and content strings, a valid flag and presence bits, with a
 * shared default instance created and passed to l0_2.x in the static block. D uses the same code
 * layout as BarcodeResult, with KindVerifier.instance in its array and DetailBuilder for builders.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class ScanConfig extends l0_2 implements O0_2 {
    static final ScanConfig DEFAULT_INSTANCE;
    private byte memoizedInitialized = 2;
    private int bitField0;
    private int symbology;
    private String title = "";
    private String content = "";
    private boolean valid;

    private ScanConfig() {
    }

    public static ScanConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object D(int i2, Object obj, Object obj2) {
        switch (i2 - 1) {
            case 0:
                return Byte.valueOf(memoizedInitialized);
            case 2:
                return l0_2.t(DEFAULT_INSTANCE, "", new Object[]{"", "", "", KindVerifier.instance, "", ""});
            case 3:
                return new ScanConfig();
            case 4:
                return new DetailBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Records 0 for a null obj and 1 otherwise; until this runs, case 0 reports the
                // starting 2.
                memoizedInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ScanConfig defaultInstance = new ScanConfig();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(ScanConfig.class, defaultInstance);
    }

    public final String getContent() {
        return content;
    }

    public final String getTitle() {
        return title;
    }

    public final int getSymbology() {
        // A 0 from KindMapper.fromNumber is returned as 1, so this getter never yields 0.
        int i2 = KindMapper.fromNumber(symbology);
        return i2 == 0 ? 1 : i2;
    }
}
