/*
 * Records each scan in a persisted history. saveToHistory writes the scan's image to a new
 * timestamped .jpg under a Scan folder of the FileUtils base directory. It then reads the JSON
 * list held by AppPreferences, puts a copy of the scan at its head and writes the list back. The
 * work runs on its own background thread, and failures are only logged.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.util;

import app.util.AppPreferences;
import app.util.CrashReporter;
import app.util.FileUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanHistoryUtils {
    static String createImagePath() {
        return buildTimestampPath();
    }

    private static String getScanDirectory() {
        String directory = FileUtils.getBaseDirectory() +
                "/Scan";
        return FileUtils.ensureDirectory(directory);
    }

    private static String buildTimestampPath() {
        // The millisecond field keeps names distinct for saves made in different milliseconds, and
        // the fixed-width fields make the names sort in time order.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
        String timeStamp = formatter.format(new Date());
        return getScanDirectory() + "/" + timeStamp + ".jpg";
    }

    public static void saveToHistory(final Code result) {
        new Thread() {
            @Override
            public void run() {
                // One save at a time, so that no two saves read the same list and lose an entry.
                synchronized (ScanHistoryUtils.class) {
                try {
                    result.saveBitmap(createImagePath());
                    String json = AppPreferences.getInstance().getScanList();
                    // Gson returns null for a null or empty string, so the check below starts a
                    // fresh list in that case.
                    List<Code> codes = new Gson().fromJson(json, new TypeToken<List<Code>>() {}.getType());
                    if (codes == null) {
                        codes = new ArrayList<>();
                    }
                    // Newest scan goes to the top of the history
                    codes.add(0, result.copy());
                    AppPreferences.getInstance().setScanList(new Gson().toJson(codes));
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                }
            }
        }.start();
    }
}
