/*
 * Reads the stored scan-history JSON from AppPreferences, parses it with Gson into a list of Code,
 * and passes it to the view, all synchronously from start(). Any exception while reading, parsing
 * or showing is sent to CrashReporter instead of being thrown, and the view is then not updated.
 */
package com.welteno.barcodescanner.qrcodescanner.history.presenter;

import app.util.AppPreferences;
import app.util.CrashReporter;

import historyview.ScanHistoryView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.util.List;

public class ScanHistoryPresenter {
    private ScanHistoryView view;

    public ScanHistoryPresenter(ScanHistoryView view) {
        this.view = view;
    }

    private void loadScanHistory() {
        try {
            AppPreferences preferences = AppPreferences.getInstance();
            String json = preferences.getScanList();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<Code> type, which List.class
            // alone would lose.
            List<Code> list = gson.fromJson(json,
                    new TypeToken<List<Code>>() {}.getType()
            );
            view.showScanHistory(list);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    public void start() {
        loadScanHistory();
    }
}
