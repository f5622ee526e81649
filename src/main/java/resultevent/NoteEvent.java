package resultevent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a note has been saved for the code on the result screen.
 */
public class NoteEvent {

    private final String text;

    public NoteEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
