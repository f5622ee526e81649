package app.barcode;

import android.graphics.Bitmap;

import com.welteno.barcodescanner.qrcodescanner.create.creator.CustomQRCodeCreator;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

/**
 * Draws a QR code in a template's style (through CustomQRCodeCreator), for the editor's preview
 * and for the template previews. One instance, known as factory and as instance.
 */
public class QrBitmapFactory {
    public static final QrBitmapFactory factory = new QrBitmapFactory();
    public static final QrBitmapFactory instance = factory;

    public Bitmap createBitmap(String text, int width, int height, Template template) throws Exception {
        return CustomQRCodeCreator.Companion.create(text, width, height, template);
    }

    public Bitmap createTemplateBitmap(String text, int width, int height, Template template) throws Exception {
        return createBitmap(text, width, height, template);
    }
}
