/*
 * Declares read-only accessors for one scanned barcode: its text, two int values, bounds, corner
 * points and several ML Kit Barcode detail types.
 */
package barcode.result;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;

public interface BarcodeScanResult {
    String getText();
    int getBitCount();
    Rect getBounds();
    Point[] getCornerPoints();
    Barcode.ContactInfo getCharset();
    Barcode.DriverLicense getErrorLevel();
    Barcode.Email getContentType();
    int getVersion();
    Barcode.Phone getFormatInfo();
    Barcode.Sms getExtra();
    Barcode.WiFi getParsedPayload();
    Barcode.CalendarEvent getMode();
    Barcode.GeoPoint getDisplayText();
}
