/*
 * Carries a chosen language and its layout direction over the default EventBus. post() sends this
 * object to the subscribers registered for it.
 */
package locale;

import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import org.greenrobot.eventbus.EventBus;

/**
 * The language just chosen and the layout direction that goes with it.
 */
public class LanguageChangedEvent {

    private Language language;
    private int layoutDirection;

    public LanguageChangedEvent(Language language, int layoutDirection) {
        this.language = language;
        this.layoutDirection = layoutDirection;
    }

    public Language getLanguage() {
        return language;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    /**
     * A plain post, not a sticky one, so only subscribers registered at this moment receive the
     * event.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
