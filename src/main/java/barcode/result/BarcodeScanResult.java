package barcode.result;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Declares only getters, so callers read results and never modify them through this type.
 */
public interface BarcodeScanResult {
    String getText();
    int getBitCount();
    Rect getBounds();
    Point[] getCornerPoints();
    G4.a_2.d_2 getCharset();
    G4.a_2.e_2 getErrorLevel();
    G4.a_2.f_2 getContentType();
    int getVersion();
    G4.a_2.i_2 getFormatInfo();
    G4.a_2.j_2 getExtra();
    G4.a_2.k_2 getParsedPayload();
    G4.a_2.c_2 getMode();
    G4.a_2.g_2 getDisplayText();
}
