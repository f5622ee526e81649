/*
 * Converts density-independent units to pixels and reports the default display's width and height,
 * all through the application context.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

public class DisplayUtil {

    public static int dpToPx(float dp) {
        float density = QRCodeAndBarcodeScannerApplication.getAppContext()
                .getResources().getDisplayMetrics().density;
        float pixels = dp * density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5, plus 0.5 is 28.0, so 28.
        return (int) (pixels + .5f);
    }

    public static int getScreenHeight() {
        Point size = new Point();
        Context context = QRCodeAndBarcodeScannerApplication.getAppContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The size follows the current rotation and can leave out areas taken by system
        // decorations, so it may be smaller than the physical screen.
        display.getSize(size);

        return size.y;
    }

    public static int getScreenWidth() {
        Point size = new Point();
        Context context = QRCodeAndBarcodeScannerApplication.getAppContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getSize(size);

        return size.x;
    }
}
