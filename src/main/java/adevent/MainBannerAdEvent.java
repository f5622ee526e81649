package adevent;

import org.greenrobot.eventbus.EventBus;

/**
 * The height of the main screen's banner (0 when there is none), so the scan frame can make room
 * for it.
 */
public class MainBannerAdEvent {

    private int height;

    public MainBannerAdEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void publish() {
        EventBus.getDefault().post(this);
    }
}
