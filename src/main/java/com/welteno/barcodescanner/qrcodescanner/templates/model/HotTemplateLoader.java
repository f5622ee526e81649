/*
 * Loads the hot templates from JSON and picks a preview per template according to its frame.
 * Templates whose frame reports GIF share one plain QR image built from the qr_default text. Every
 * other template, including one with no frame, gets its own render with the template's styling,
 * named by id. A missing preview is created and saved once. Each template then gets its preview
 * path, an empty template path, and its VIP flag cleared when preferences unlock templates.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import app.barcode.QrBitmapFactory;
import app.barcode.QrCodeGenerator;
import storage.AssetFileCache;
import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HotTemplateLoader {
    public List<Template> load() {
        // If the text is null or empty, the method returns the empty list at the end.
        String readText = AssetFileCache.readText("Templates/Hot/Hot.json");
        if (!TextUtils.isEmpty(readText)) {
            // The TypeToken supplies the List<Template> element type to Gson. Malformed JSON
            // throws and is not caught.
            List<Template> list = new Gson().fromJson(readText, new TypeToken<List<Template>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // Preferences are read once, outside the loop.
                boolean isInApp = AppPreferences.getInstance().isInApp();
                boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
                boolean isRatingToUnlockDialogYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
                for (Template template : list) {
                    String str;
                    // The null check runs first so isGif is never called on a missing frame.
                    // Templates without a frame take this per-id branch.
                    if (template.getFrame() == null || !template.getFrame().isGif()) {
                        str = AssetFileCache.resolvePath("Templates/Hot/", String.valueOf(template.getId()));
                        // Rendering happens only when the file is absent, so existing previews are
                        // reused across loads.
                        if (!new File(str).exists()) {
                            try {
                                String string = QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_sample);
                                // (screen width - 3 × dpToPx(16)) / 2, used for both sides. For
                                // example, (1080 - 144) / 2 = 468 px when dpToPx(16) is 48.
                                int screenWidth = (DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(16.0f) * 3)) / 2;
                                Bitmap createTemplateBitmap = QrBitmapFactory.instance.createTemplateBitmap(string, screenWidth, screenWidth, template);
                                if (createTemplateBitmap != null) {
                                    AssetFileCache.saveBitmap(createTemplateBitmap, str);
                                }
                            } catch (Exception e) {
                                // A failed render or save is logged, and the template keeps going
                                // with a path that may not exist.
                                CrashReporter.logException(e);
                            }
                        }
                    } else {
                        // Every GIF-frame template resolves to the same qr_sample_gif file in the
                        // Hot folder. The first one creates the file if it is missing, and later
                        // ones find it and reuse it.
                        str = AssetFileCache.resolvePath("Templates/Hot/", QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_sample_gif));
                        if (!new File(str).exists()) {
                            try {
                                // A plain QR of the qr_default text with a single size argument
                                // and no template styling.
                                Bitmap createQrCodeBitmap = QrCodeGenerator.createQrCodeBitmap(QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_default), (DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(16.0f) * 3)) / 2);
                                if (createQrCodeBitmap != null) {
                                    AssetFileCache.saveBitmap(createQrCodeBitmap, str);
                                }
                            } catch (Exception e2) {
                                // Logged only. str is already set, so the path is still assigned
                                // below.
                                CrashReporter.logException(e2);
                            }
                        }
                    }
                    template.setQrPath(str);
                    // Unlike the other loaders, which store their own category folder, this one
                    // sets an empty template path.
                    template.setTemplatePath("");
                    // Either rating answer or the in-app flag clears VIP. It is never set back to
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
