package app.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps an exception thrown by a subscriber while an event was delivered.
 */
public final class SubscriberExceptionEvent {

    /** The {@code EventBus} instance the event belongs to. */
    public final EventBus eventBus;

    /** The Throwable thrown by a subscriber. */
    public final Throwable throwable;

    /** The event whose delivery failed. */
    public final Object causingEvent;

    /** The subscriber that threw the Throwable. */
    public final Object causingSubscriber;

    /**
     * Stores the four values as given. Nothing is checked, so any of them may be null.
     */
    public SubscriberExceptionEvent(EventBus eventBus, Throwable throwable, Object causingEvent,
            Object causingSubscriber) {
        this.eventBus = eventBus;
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }
}
