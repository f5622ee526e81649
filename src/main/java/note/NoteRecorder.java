package note;

import resultevent.NoteEvent;

/**
 * Announces a saved note, so the result screen shows it.
 */
public class NoteRecorder {

    private final String text;

    public NoteRecorder(String text) {
        this.text = text;
    }

    public void record() {
        new NoteEvent(text).post();
    }
}
