package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;
import org.greenrobot.eventbus.EventBus;

/** Posted when a foreground gradient is picked in the editor. */
public class ForegroundGradientEvent {
    private final Gradient gradient;

    public ForegroundGradientEvent(Gradient gradient) {
        this.gradient = gradient;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
