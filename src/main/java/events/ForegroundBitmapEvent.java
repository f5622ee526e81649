package events;

import android.graphics.Bitmap;
import org.greenrobot.eventbus.EventBus;

/** Posted by the crop screen with the cropped picture for the foreground. */
public class ForegroundBitmapEvent {
    private final Bitmap bitmap;

    public ForegroundBitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
