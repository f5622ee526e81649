package events;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;
import org.greenrobot.eventbus.EventBus;

/** Posted when a foreground image is picked in the editor. */
public class ForegroundImageEvent {
    private final Image image;

    public ForegroundImageEvent(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
