/*
 * Carries the picked caption Color through the default EventBus; post() hands this object to the
 * subscribers registered for its type.
 */
package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import org.greenrobot.eventbus.EventBus;

/** Posted when a caption colour is picked. */
public class TextColorChangeEvent {
    private final Color color;

    public TextColorChangeEvent(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
