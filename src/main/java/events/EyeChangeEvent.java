package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye;
import org.greenrobot.eventbus.EventBus;

/** Posted when an eye style is picked in the editor. */
public class EyeChangeEvent {
    private final Eye eye;

    public EyeChangeEvent(Eye eye) {
        this.eye = eye;
    }

    public Eye getEye() {
        return eye;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
