package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;
import org.greenrobot.eventbus.EventBus;

/** Posted when a foreground colour is picked in the editor. */
public class ColorChangeEvent {
    private final Color color;

    public ColorChangeEvent(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
