package languagechange;

import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import locale.LanguageChangedEvent;

/**
 * Hands a chosen language to the screens already open (MainActivity applies it).
 */
public class LanguageApplier {

    private Language language;
    private int layoutDirection;

    public LanguageApplier(Language language, int layoutDirection) {
        this.language = language;
        this.layoutDirection = layoutDirection;
    }

    public void apply() {
        new LanguageChangedEvent(language, layoutDirection).post();
    }
}
