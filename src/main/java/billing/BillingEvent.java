package billing;

import org.greenrobot.eventbus.EventBus;

/** Posted when the purchase state has been refreshed (AppPreferences.isInApp holds the result). */
public class BillingEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
