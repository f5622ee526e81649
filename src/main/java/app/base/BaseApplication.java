package app.base;

import skin.SkinChangedEvent;

/**
 * Base of AppBaseApplication. refresh() touches no instance state, so it works on an instance
 * made by hand: it tells the open screens that the skin has changed.
 */
public class BaseApplication {

    public void refresh() {
        new SkinChangedEvent().post();
    }
}
