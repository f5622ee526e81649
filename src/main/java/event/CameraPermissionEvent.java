package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The camera permission may have changed: the scan tab picks its page again.
 */
public class CameraPermissionEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
