package views;

import android.app.Activity;
import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * A crop screen: the picked picture in a crop view.
 */
public interface CropView {

    CropImageView getCropImageView();

    void showBitmap(Bitmap bitmap);

    Activity getActivity();

    void applyTheme();
}
