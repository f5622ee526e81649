package app.events;

import org.greenrobot.eventbus.c_2;

/**
 * Pairs an event with the c_2 bus; both fields are final.
 */
public final class PostedEvent {
    public final Object event;
    public final c_2 bus;

    public PostedEvent(c_2 eventBus, Object event) {
        this.bus = eventBus;
        this.event = event;
    }
}
