package bus;

import org.greenrobot.eventbus.EventBus;

/** Registers subscribers (methods marked with org.greenrobot.eventbus.Subscribe) on the default bus. */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
