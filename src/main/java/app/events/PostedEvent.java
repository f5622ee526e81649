package app.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Pairs an event with the EventBus bus; both fields are final.
 */
public final class PostedEvent {
    public final Object event;
    public final EventBus bus;

    public PostedEvent(EventBus eventBus, Object event) {
        this.bus = eventBus;
        this.event = event;
    }
}
