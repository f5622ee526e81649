package event;

import org.greenrobot.eventbus.EventBus;

/** Posted after the user went to rate the app; locked lists reload unlocked. */
public class RatingFinishEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
