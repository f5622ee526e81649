package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;
import org.greenrobot.eventbus.EventBus;

/** Posted when a dot style is picked in the editor. */
public class DotChangeEvent {
    private final Dot dot;

    public DotChangeEvent(Dot dot) {
        this.dot = dot;
    }

    public Dot getDot() {
        return dot;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
