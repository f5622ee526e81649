package app.events;

import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.h_2;

/**
 * Implementations report whether they are enabled and return an h_2 for a bus.
 */
public interface SubscriberInfoLookup {

    boolean isEnabled();

    h_2 getSubscriberInfo(c_2 bus);

}
