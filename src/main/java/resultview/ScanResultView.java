/*
 * Lists what a presenter can do to the result screen. It can fill in the type, text lines, time,
 * note, image, format name and a result fragment, and switch between the saved and unsaved states
 * and the play and pause icons. It can also show an ad, close the screen, and read back the
 * detail, alternate and note texts.
 */
package resultview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;

import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/**
 * The result screen as ScanResultPresenter drives it.
 */
public interface ScanResultView {

    void finish();

    Context getContext();

    void setTypeName(String typeName);

    /**
     * The code's display text.
     */
    void setFirstLine(Spannable firstLine);

    /**
     * Country and format.
     */
    void setSecondLine(String secondLine);

    void setSecondLineVisibility(int visibility);

    void setTime(String time);

    void setNote(String note);

    void setQrImage(Bitmap bitmap);

    void setFormatNameRes(int formatRes);

    void setResultFragment(BaseFragment fragment);

    void showAd();

    void showSavedState();

    void showUnsavedState();

    String getDetailText();

    String getAlternateText();

    String getNoteText();

    void showPlayIcon();

    void showPauseIcon();
}
