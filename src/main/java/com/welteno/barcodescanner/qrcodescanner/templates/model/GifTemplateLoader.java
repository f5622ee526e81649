/*
 * Loads the GIF templates from their bundled JSON and points all of them at one shared preview.
 * That preview is a plain QR image of the qr_default text, not a styled render per template. The
 * preview file is created first if it is missing. Then every template gets its path and the GIF
 * folder, and its VIP flag is cleared when the stored preferences unlock templates.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import app.barcode.QrCodeGenerator;
import storage.AssetFileCache;
import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GifTemplateLoader {
    public List<Template> load() {
        // If the text is null or empty, the method returns the empty list at the end.
        String readText = AssetFileCache.readText("Templates/GIF/GIF.json");
        if (!TextUtils.isEmpty(readText)) {
            // The TypeToken gives Gson the List<Template> type. Malformed JSON throws here without
            // being caught.
            List<Template> list = new Gson().fromJson(readText, new TypeToken<List<Template>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // All GIF templates share one preview image.
                String resolvePath = AssetFileCache.resolvePath("Templates/GIF/", QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_sample_gif));
                if (!new File(resolvePath).exists()) {
                    try {
                        // Uses the same size formula as the styled previews, (screen width - 3 ×
                        // dpToPx(16)) / 2. For example, (1080 - 144) / 2 = 468 px when dpToPx(16)
                        // is 48. Only one size is passed.
                        Bitmap createQrCodeBitmap = QrCodeGenerator.createQrCodeBitmap(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_default), (DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(16.0f) * 3)) / 2);
                        if (createQrCodeBitmap != null) {
                            AssetFileCache.saveBitmap(createQrCodeBitmap, resolvePath);
                        }
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                }
                // The preferences are read only after the preview step, once for all templates.
                boolean isInApp = AppPreferences.getInstance().isInApp();
                boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
                boolean isRatingToUnlockDialogYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
                for (Template template : list) {
                    template.setQrPath(resolvePath);
                    template.setTemplatePath("Templates/GIF/");
                    // Either rating answer or the in-app flag clears VIP. Nothing here sets it to
                    // true.
                    if (isRatingDialogYesClicked || isRatingToUnlockDialogYesClicked) {
                        template.setVip(false);
                    }
                    if (isInApp) {
                        template.setVip(false);
                    }
                }
                return list;
            }
        }
        return new ArrayList<>();
    }
}
