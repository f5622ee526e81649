package views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/** The QR style editor: the styled preview, its frame and caption, and the tool panels. */
public interface EditView {
    Activity getActivity();

    default Context getContext() {
        return getActivity();
    }

    /** Applies the theme to the toolbar. */
    void initView();

    void setTypeface(Typeface typeface);

    void setQrCodeLayout(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin);

    void showPanel(BaseFragment fragment);

    void setText(String text);

    void setTextVisibility(int visibility);

    /** Shows the frame image at path behind the code; null clears it. */
    void showFrame(String path);

    void setQrCodeBitmap(Bitmap bitmap);

    LinearLayout getToolsContainer();

    /** Caption colour, as a colour resource id. */
    void setTextColor(int colorRes);

    /** The view holding frame, code and caption, as saved to a PNG. */
    View getQrCodeView();

    void finish();
}
