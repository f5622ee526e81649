package skin;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open screens that the skin (SKIN_ID) has changed.
 */
public class SkinChangedEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
