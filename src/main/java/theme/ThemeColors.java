package theme;

import androidx.core.content.ContextCompat;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;

import app.util.AppPreferences;

/**
 * The colours of the current skin (AppPreferences.getSkinId(), 1-based). The primary, theme and
 * accent colours are the skin's colour; the secondary and highlight colours are its light tint.
 */
public class ThemeColors {

    private static final int[] SKIN_COLORS = {
            R.color.skin_1, R.color.skin_2, R.color.skin_3, R.color.skin_4,
            R.color.skin_5, R.color.skin_6, R.color.skin_7, R.color.skin_8
    };
    private static final int[] SKIN_TINTS = {
            R.color.skin_1_tint, R.color.skin_2_tint, R.color.skin_3_tint, R.color.skin_4_tint,
            R.color.skin_5_tint, R.color.skin_6_tint, R.color.skin_7_tint, R.color.skin_8_tint
    };
    private static final int[] CHECKED_ICONS = {
            R.drawable.ic_theme_select, R.drawable.ic_theme_select_2, R.drawable.ic_theme_select_3,
            R.drawable.ic_theme_select_4, R.drawable.ic_theme_select_5, R.drawable.ic_theme_select_6,
            R.drawable.ic_theme_select_7, R.drawable.ic_theme_select_8
    };

    private static int skinIndex() {
        int id = AppPreferences.getInstance().getSkinId();
        return Math.max(0, Math.min(SKIN_COLORS.length, id) - 1);
    }

    private static int color(int resId) {
        return ContextCompat.getColor(QRCodeAndBarcodeScannerApplication.getAppContext(), resId);
    }

    public static int getPrimaryColor() {
        return color(SKIN_COLORS[skinIndex()]);
    }

    public static int getThemeColor() {
        return getPrimaryColor();
    }

    public static int getAccentColor() {
        return getPrimaryColor();
    }

    public static int getButtonColor() {
        return getPrimaryColor();
    }

    /** Fill of a selectable item: the light tint, so the skin-coloured stroke of the chosen one shows. */
    public static int getFillColor() {
        return getSecondaryColor();
    }

    public static int getStrokeColor() {
        return getPrimaryColor();
    }

    public static int getSecondaryColor() {
        return color(SKIN_TINTS[skinIndex()]);
    }

    public static int getHighlightColor() {
        return getSecondaryColor();
    }

    public static int getCardColor() {
        return color(R.color.card_background);
    }

    public static int getBackgroundColor() {
        return color(R.color.page_background);
    }

    /** Drawable of the "on" state of a settings switch, in the skin's colour. */
    public static int getCheckedIcon() {
        return CHECKED_ICONS[skinIndex()];
    }

    /** Drawable of the text cursor, passed to InputText.setCursorDrawable. */
    public static int getCursorDrawable() {
        return R.drawable.cursor_theme;
    }

    public static int getCursorDrawableRes() {
        return getCursorDrawable();
    }

    public static int getCursorColor() {
        return getCursorDrawable();
    }

    /** Drawable of a themed type icon. */
    public static int getIconRes() {
        return R.drawable.ic_theme_icon;
    }
}
