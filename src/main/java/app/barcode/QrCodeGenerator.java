package app.barcode;

import app.util.CrashReporter;

import S1.c_2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;

public class QrCodeGenerator {
    /**
     * Exceptions propagate to the caller, unlike createQrCodeBitmap, which logs them and returns
     * null.
     */
    public static void saveQrCodeImage(String content,
                                       int padding,
                                       File qrSaveFile,
                                       File qrTempFile) throws Exception {
        T1.a_2 qrStyleOptions = new T1.a_2();
        qrStyleOptions.g(Color.WHITE);
        qrStyleOptions.f(Color.BLACK);
        qrStyleOptions.e(false);

        c_2 qrOutputOptions = new c_2();
        qrOutputOptions.j(qrSaveFile);
        qrOutputOptions.k(qrTempFile);
        // The same 300 by 300 rectangle is used on every call, whatever the content.
        qrOutputOptions.g(new Rect(0, 0, 300, 300));
        qrOutputOptions.f(1.0f);

        R1.a_2 qrCodeConfig = new R1.a_2();
        qrCodeConfig.o(content);
        qrCodeConfig.s(padding);
        qrCodeConfig.l(0);
        // Level M lets a reader recover about 15 percent of damaged codewords.
        qrCodeConfig.p(ErrorCorrectionLevel.M);
        qrCodeConfig.q(0.35f);
        qrCodeConfig.r(false);
        qrCodeConfig.m(true);
        qrCodeConfig.n(qrStyleOptions);
        qrCodeConfig.k(qrOutputOptions);

        com.github.sumimakito.awesomeqr.a_2.a.f(qrCodeConfig);

    }

    /**
     * Returns null if generation throws; the exception is logged.
     */
    public static Bitmap createQrCodeBitmap(String content, int padding) {
        T1.a_2 qrStyleOptions = new T1.a_2();
        qrStyleOptions.g(Color.WHITE);
        qrStyleOptions.f(Color.BLACK);
        qrStyleOptions.e(false);

        // These calls repeat those in saveQrCodeImage, so changing only one makes the two outputs
        // differ.
        R1.a_2 qrCodeConfig = new R1.a_2();
        qrCodeConfig.o(content);
        qrCodeConfig.s(padding);
        qrCodeConfig.l(0);
        qrCodeConfig.p(ErrorCorrectionLevel.M);
        qrCodeConfig.q(0.35f);
        qrCodeConfig.r(false);
        qrCodeConfig.m(true);
        qrCodeConfig.n(qrStyleOptions);

        Bitmap bitmap = null;
        try {
            bitmap = com.github.sumimakito.awesomeqr.a_2.a.f(qrCodeConfig).a();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return bitmap;
    }
}
