/*
 * Carries the picked Typeface to EventBus subscribers; the value is fixed at construction and read
 * back with getTypeface.
 */
package events;

import android.graphics.Typeface;
import org.greenrobot.eventbus.EventBus;

/** Posted when a caption font is picked. */
public class TypefaceChangeEvent {
    private final Typeface typeface;

    public TypefaceChangeEvent(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
