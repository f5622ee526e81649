/*
 * Turns the bundled funny templates JSON into Template objects and makes sure each has a preview
 * file named after its id. Missing previews are rendered once, using the sample QR text and that
 * template's styling, and then saved. Afterwards each template gets the preview path and the funny
 * folder. The VIP flag is dropped when the stored preferences unlock templates.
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
import storage.AssetFileCache;
import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FunnyTemplateLoader {
    public List<Template> load() {
        // If the text is null or empty, the method returns the empty list at the end.
        String readText = AssetFileCache.readText("Templates/Funny/Funny.json");
        if (!TextUtils.isEmpty(readText)) {
            // The TypeToken carries the generic List<Template> type into Gson. Bad JSON throws
            // from fromJson, and this method does not catch it.
            List<Template> list = new Gson().fromJson(readText, new TypeToken<List<Template>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // All three preferences are read once before the loop, so every template in the
                // list gets the same result.
                boolean isInApp = AppPreferences.getInstance().isInApp();
                boolean isRatingDialogYesClicked = AppPreferences.getInstance().isRatingDialogYesClicked();
                boolean isRatingToUnlockDialogYesClicked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
                for (Template template : list) {
                    String resolvePath = AssetFileCache.resolvePath("Templates/Funny/", String.valueOf(template.getId()));
                    // Rendering happens only for a missing file, so an earlier preview is kept
                    // even after the template's JSON changes.
                    if (!new File(resolvePath).exists()) {
                        try {
                            String string = QRCodeAndBarcodeScannerApplication.getContext().getString(R.string.qr_sample);
                            // Two previews plus three 16dp gaps fill the screen width. A 1080 px
                            // screen with dpToPx(16) = 48 gives (1080 - 144) / 2 = 468 px.
                            int screenWidth = (DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(16.0f) * 3)) / 2;
                            Bitmap createTemplateBitmap = QrBitmapFactory.instance.createTemplateBitmap(string, screenWidth, screenWidth, template);
                            if (createTemplateBitmap != null) {
                                AssetFileCache.saveBitmap(createTemplateBitmap, resolvePath);
                            }
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                        }
                    }
                    template.setQrPath(resolvePath);
                    template.setTemplatePath("Templates/Funny/");
                    // Any one of the three preferences clears VIP. No branch sets it back to true.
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
