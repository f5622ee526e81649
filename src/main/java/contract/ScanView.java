/*
 * Lets ScanPresenter read the preview size, scan rectangle and zoom range from the screen and
 * drive flash, zoom, scanning and the single or batch display.
 */
package contract;

import android.app.Activity;
import android.graphics.Rect;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;

/**
 * Live scan screen as ScanPresenter drives it.
 */
public interface ScanView {

    Activity getActivity();

    void applyTheme();

    void turnFlashOn();

    void turnFlashOff();

    int getZoomLevel();

    int getMaxZoom();

    void setZoom(int level);

    void setCanScan(boolean canScan);

    int getPreviewWidth();

    int getPreviewHeight();

    Rect getScanRect();

    void showBatchItem(String count, Code code);

    void showBatchMode();

    void showSingleMode();

    void resetCamera();
}
