package barcode;

import common.ObjectUtils;

import java.util.concurrent.Executor;

/**
 * Immutable once built; instances come from the Builder.
 */
public class BarcodeScannerOptions {

    private final int formats;
    private final boolean autoZoom;
    private final Executor executor;

    /** Helper class for building an {@link BarcodeScannerOptions}. */
    public static class Builder {
        /**
         * Formats are bit flags, and 0 means no format was set.
         */
        private int formats = 0;
        private boolean enabled;
        private Executor executor;

        /**
         * Sets the barcode formats to detect.
         *
         * @param format The first barcode format; replaces any formats set before.
         * @param formatHints Additional barcode formats, combined with {@code format}.
         * @return This builder.
         */
        public Builder setFormats(int format, int... formatHints) {
            // Replaces earlier formats, then ORs in the hints. For example, setFormats(1, 2, 4)
            // gives 7.
            formats = format;
            if (formatHints != null) {
                for (final int hint : formatHints) formats |= hint;
            }
            return this;
        }

        /** Creates an {@link BarcodeScannerOptions} based on current options in builder. */
        public BarcodeScannerOptions build() {
            // The builder has no setter for enabled, so built options carry autoZoom false and no
            // zoom settings.
            return new BarcodeScannerOptions(formats, enabled, executor, null, null);
        }
    }


    BarcodeScannerOptions(int formats, boolean autoZoom, Executor executor, ZoomSuggestionOptions zoomSuggestionOptions, ZoomCallback zoomCallback) {
        this.formats = formats;
        this.autoZoom = autoZoom;
        this.executor = executor;
    }

    public final int getFormats() {
        return this.formats;
    }

    /** Always returns null. */
    public final ZoomSuggestionOptions getZoomSuggestionOptions() {
        return null;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isAutoZoom() {
        return this.autoZoom;
    }

    /**
     * Uses the same fields as hashCode, so equal options always hash alike. The executor is
     * compared by equals, so different executor instances make options unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BarcodeScannerOptions)) {
            return false;
        } else {
            BarcodeScannerOptions other = (BarcodeScannerOptions)obj;
            return this.formats == other.formats && this.autoZoom == other.autoZoom && ObjectUtils.equals(this.executor, other.executor) && ObjectUtils.equals(null, (Object)null);
        }
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.formats, this.autoZoom, this.executor, null);
    }
}
