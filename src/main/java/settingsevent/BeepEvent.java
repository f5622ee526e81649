package settingsevent;

import org.greenrobot.eventbus.EventBus;

/**
 * The beep setting changed.
 */
public class BeepEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
