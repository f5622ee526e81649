/*
 * Builds the three history tabs (scan, create, favourite) as new fragment instances and hands them
 * to the view in that order when start() is called. The order of the add calls is the order the
 * view receives, so moving them reorders the list passed to showTabs.
 */
package com.welteno.barcodescanner.qrcodescanner.history.presenter;

import com.welteno.barcodescanner.qrcodescanner.history.AHistoryFragment;
import com.welteno.barcodescanner.qrcodescanner.history.CreateHistoryFragment;
import com.welteno.barcodescanner.qrcodescanner.history.FavoriteHistoryFragment;
import com.welteno.barcodescanner.qrcodescanner.history.ScanHistoryFragment;

import historyview.HistoryTabsView;

import java.util.ArrayList;
import java.util.List;

public class HistoryTabsPresenter {
    private HistoryTabsView view;

    public HistoryTabsPresenter(HistoryTabsView view) {
        this.view = view;
    }

    private void loadTabs() {
        // Every start() call creates a new list and new fragments; nothing is reused between
        // calls.
        List<AHistoryFragment> list = new ArrayList<>();
        list.add(ScanHistoryFragment.newInstance());
        list.add(CreateHistoryFragment.newInstance());
        list.add(FavoriteHistoryFragment.newInstance());
        view.showTabs(list);
    }

    public void start() {
        loadTabs();
    }
}
