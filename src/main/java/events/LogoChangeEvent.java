package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;
import org.greenrobot.eventbus.EventBus;

/** Posted when a logo or logo shape is picked in the editor. */
public class LogoChangeEvent {
    private final Logo logo;

    public LogoChangeEvent(Logo logo) {
        this.logo = logo;
    }

    public Logo getLogo() {
        return logo;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
