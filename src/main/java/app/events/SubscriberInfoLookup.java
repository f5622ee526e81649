package app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;

/**
 * Implementations report whether they are enabled and return a HandlerPoster for a bus.
 */
public interface SubscriberInfoLookup {

    boolean isEnabled();

    HandlerPoster getSubscriberInfo(EventBus bus);

}
