package events;

import org.greenrobot.eventbus.EventBus;

/** Posted when the caption under the code changes. */
public class TextChangeEvent {
    private final String text;

    public TextChangeEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
