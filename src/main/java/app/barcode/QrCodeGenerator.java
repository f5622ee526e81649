/*
 * Renders black-on-white QR codes through AwesomeQrRenderer with one fixed style: medium error
 * correction, zero border width, square patterns at 0.35 scale and a cleared border.
 * saveQrCodeImage also attaches a GIF background built from two files and lets any render
 * exception reach its caller. createQrCodeBitmap renders without a background and returns the
 * bitmap, or null after logging a failure. Both methods pass the padding argument to setSize.
 */
package app.barcode;

import app.util.CrashReporter;

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.background.GifBackground;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;

public class QrCodeGenerator {
    public static void saveQrCodeImage(String content,
                                       int padding,
                                       File qrSaveFile,
                                       File qrTempFile) throws Exception {
        com.github.sumimakito.awesomeqr.option.color.Color qrStyleOptions = new com.github.sumimakito.awesomeqr.option.color.Color();
        qrStyleOptions.setLight(Color.WHITE);
        qrStyleOptions.setDark(Color.BLACK);
        qrStyleOptions.setAuto(false);

        // qrSaveFile is set as the background's input file and qrTempFile as its output, clipped
        // to the 300 by 300 region at the origin at full alpha.
        GifBackground qrOutputOptions = new GifBackground();
        qrOutputOptions.setInputFile(qrSaveFile);
        qrOutputOptions.setOutputFile(qrTempFile);
        qrOutputOptions.setClippingRect(new Rect(0, 0, 300, 300));
        qrOutputOptions.setAlpha(1.0f);

        RenderOption qrCodeConfig = new RenderOption();
        qrCodeConfig.setContent(content);
        qrCodeConfig.setSize(padding);
        qrCodeConfig.setBorderWidth(0);
        qrCodeConfig.setEcl(ErrorCorrectionLevel.M);
        qrCodeConfig.setPatternScale(0.35f);
        qrCodeConfig.setRoundedPatterns(false);
        qrCodeConfig.setClearBorder(true);
        qrCodeConfig.setColor(qrStyleOptions);
        qrCodeConfig.setBackground(qrOutputOptions);

        // The render result is discarded, and exceptions are not caught here but propagate through
        // the throws clause.
        AwesomeQrRenderer.render(qrCodeConfig);

    }

    public static Bitmap createQrCodeBitmap(String content, int padding) {
        com.github.sumimakito.awesomeqr.option.color.Color qrStyleOptions = new com.github.sumimakito.awesomeqr.option.color.Color();
        qrStyleOptions.setLight(Color.WHITE);
        qrStyleOptions.setDark(Color.BLACK);
        qrStyleOptions.setAuto(false);

        RenderOption qrCodeConfig = new RenderOption();
        qrCodeConfig.setContent(content);
        qrCodeConfig.setSize(padding);
        qrCodeConfig.setBorderWidth(0);
        qrCodeConfig.setEcl(ErrorCorrectionLevel.M);
        qrCodeConfig.setPatternScale(0.35f);
        qrCodeConfig.setRoundedPatterns(false);
        qrCodeConfig.setClearBorder(true);
        qrCodeConfig.setColor(qrStyleOptions);

        Bitmap bitmap = null;
        try {
            // Any exception from rendering is logged and leaves bitmap null, so callers must check
            // for null.
            bitmap = AwesomeQrRenderer.render(qrCodeConfig).getBitmap();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return bitmap;
    }
}
