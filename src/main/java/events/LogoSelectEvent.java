package events;

import android.graphics.Bitmap;
import org.greenrobot.eventbus.EventBus;

/** Posted by the crop screen with the cropped picture for the logo. */
public class LogoSelectEvent {
    private final Bitmap bitmap;

    public LogoSelectEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
