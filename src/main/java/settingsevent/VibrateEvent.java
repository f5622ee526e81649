package settingsevent;

import org.greenrobot.eventbus.EventBus;

/**
 * The vibrate setting changed.
 */
public class VibrateEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
