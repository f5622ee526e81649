/*
 * Holds one result record made of nested objects, int codes, strings, bytes, lists and presence
 * bits in bitField0. A shared default instance is built in the static block and passed to l0_2.x.
 * D hands out that instance, new empty instances, ItemListBuilder builders, and the array given to
 * l0_2.t, which includes both checkers and Dimensions.class twice. Getters for nested objects
 * never return null; they substitute the type's default instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

import java.util.List;

public final class BarcodeResult extends l0_2 implements O0_2 {
    static final BarcodeResult DEFAULT_INSTANCE;
    /**
     * Starts at 2 and changes only in D's default branch, which stores 0 for a null obj and 1
     * otherwise; case 0 returns whatever is stored.
     */
    private byte memoizedInitialized = 2;
    private int bitField0;
    private Caption angle;
    private ScanFrame position;
    private int format;
    private ResultDetail detail;
    private double confidence;
    private int type;
    private CodeInfo size;
    private w_2 metadata;
    private boolean enabled = true;
    private ScanMetadata dimensions;
    private ScanConfig info;
    private Tag geometry;
    private Point2 corners;
    private CodeInfo2 sub;
    private Range extras;
    private zzdf payload;
    private String text;
    /**
     * Package-private so ItemListBuilder can replace this list with another before setting an
     * element.
     */
    s0_2 items;
    private r0_2 flags;
    private String source;
    private s0_2 subItems;
    private zzdf defaultPayload;

    private BarcodeResult() {
        // payload and defaultPayload share this one object, and the lists come from l0_2.q() and
        // l0_2.p(), so none of these fields starts null.
        zzdf emptyBytes = zzdf.c;
        payload = emptyBytes;
        text = "";
        items = l0_2.q();
        flags = l0_2.p();
        source = "";
        subItems = l0_2.q();
        defaultPayload = emptyBytes;
    }

    @Override
    protected final Object D(int i2, Object obj, Object obj2) {
        // Codes are shifted down by one: 1 returns the stored byte, 3 the array, 4 a new instance,
        // 5 a builder and 6 the default; 2 and any other code reach the default branch.
        switch (i2 - 1) {
            case 0:
                return Byte.valueOf(memoizedInitialized);
            case 2:
                return l0_2.t(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemTypeChecker.INSTANCE, "", "", "", FormatChecker.INSTANCE, "", "", "", "", "", "", "", Dimensions.class, "", "", Dimensions.class, "", "", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeResult();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        BarcodeResult defaultInstance = new BarcodeResult();
        DEFAULT_INSTANCE = defaultInstance;
        l0_2.x(BarcodeResult.class, defaultInstance);
    }

    /**
     * A 0 from FormatMapper.fromNumber is returned as 1, so this getter never yields 0, while any
     * nonzero result passes through unchanged.
     */
    public final int getFormat() {
        int i2 = FormatMapper.fromNumber(format);
        return i2 == 0 ? 1 : i2;
    }

    public final int getItemCount() {
        return items.size();
    }

    /**
     * Falls back to w_2.F() when unset; the getters below fall back to their own type's
     * getDefaultInstance() in the same way.
     */
    public final w_2 getMetadata() {
        w_2 metadata = this.metadata;
        return metadata == null ? w_2.F() : metadata;
    }

    public final ScanMetadata getDimensions() {
        ScanMetadata scanMetadata = this.dimensions;
        return scanMetadata == null ? ScanMetadata.getDefaultInstance() : scanMetadata;
    }

    public final ScanFrame getPosition() {
        ScanFrame scanFrame = this.position;
        return scanFrame == null ? ScanFrame.getDefaultInstance() : scanFrame;
    }

    public final Range getExtras() {
        Range range = this.extras;
        return range == null ? Range.getDefaultInstance() : range;
    }

    public final CodeInfo getSize() {
        CodeInfo codeInfo = this.size;
        return codeInfo == null ? CodeInfo.getDefaultInstance() : codeInfo;
    }

    public final Point2 getCorners() {
        Point2 point2 = this.corners;
        return point2 == null ? Point2.getDefaultInstance() : point2;
    }

    public final Tag getGeometry() {
        Tag tag = this.geometry;
        return tag == null ? Tag.getDefaultInstance() : tag;
    }

    public final ScanConfig getInfo() {
        ScanConfig scanConfig = this.info;
        return scanConfig == null ? ScanConfig.getDefaultInstance() : scanConfig;
    }

    public final Caption getAngle() {
        Caption caption = this.angle;
        return caption == null ? Caption.getDefaultInstance() : caption;
    }

    public final zzdf getPayload() {
        return payload;
    }

    public final String getText() {
        return text;
    }

    /**
     * Returns the stored list itself, the same one getItemCount measures.
     */
    public final List getItemsList() {
        return items;
    }

    /**
     * Reads bit 4096 of bitField0, not the enabled field; the other has* methods each test one
     * other single bit in the same way.
     */
    public final boolean hasEnabled() {
        return (bitField0 & 4096) != 0;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 32) != 0;
    }

    public final boolean hasSource() {
        return (bitField0 & 8192) != 0;
    }

    public final boolean hasSubItems() {
        return (bitField0 & 64) != 0;
    }

    public final boolean hasConfidence() {
        return (bitField0 & 2048) != 0;
    }

    public final boolean hasAngleFlag() {
        return (bitField0 & 128) != 0;
    }

    public final boolean hasFlagsMask() {
        return (bitField0 & 256) != 0;
    }

    public final boolean hasWidth() {
        return (bitField0 & 1024) != 0;
    }

    public final boolean hasHeight() {
        return (bitField0 & 512) != 0;
    }

    /**
     * Same rule as getFormat, via ItemTypeMapper: 0 becomes 1.
     */
    public final int getType() {
        int i2 = ItemTypeMapper.fromNumber(type);
        return i2 == 0 ? 1 : i2;
    }

}
