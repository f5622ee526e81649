/*
 * Builds timestamped output paths inside the app's folder and keeps the list of created codes as
 * JSON in AppPreferences. saveToHistory reads that list, puts the new entry first and writes it
 * back in one pass.
 */
package com.welteno.barcodescanner.qrcodescanner.create.util;

import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.FileUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanFileUtils {

    /**
     * Joins the base directory and the app_directory string resource with "/" and returns whatever
     * FileUtils.ensureDirectory gives for that path. It needs the application instance to exist.
     */
    private static String getAppDirectory() {
        return FileUtils.ensureDirectory(FileUtils.getBaseDirectory() + "/" + QRCodeAndBarcodeScannerApplication.getInstance().getString(R.string.app_directory));
    }

    public static String createGifFilePath() {
        // Every field is fixed width and the last one is milliseconds, so names sort in creation
        // order. Two calls in the same millisecond give the same name.
        String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
        return getAppDirectory() + "/" + time + ".gif";
    }

    public static String createPngFilePath() {
        String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
        return getAppDirectory() + "/" + time + ".png";
    }

    public static void saveToHistory(Code code) {
        try {
            String listJson = AppPreferences.getInstance().getCreateList();
            List<Code> history = new Gson().fromJson(listJson, new TypeToken<List<Code>>() {}.getType());
            // Gson gives null when there is nothing to parse, so a fresh list is started.
            if (history == null) {
                history = new ArrayList<>();
            }
            // Newest entry goes first
            history.add(0, code.copy());
            AppPreferences.getInstance().setCreateList(new Gson().toJson(history));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
