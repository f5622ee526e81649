/*
 * Scanned-codes page of history: each resume runs presenter.start(), and the reply comes through
 * showScanHistory into the base showCodes. A tap opens ScanResultActivity with the same 4 the
 * create page passes to its screen.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.history.presenter.ScanHistoryPresenter;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import java.util.List;

import historyview.ScanHistoryView;

/**
 * The scanned codes (SCAN_LIST), newest first; a tap opens the result screen as history (4).
 */
public class ScanHistoryFragment extends AHistoryFragment implements ScanHistoryView {

    /**
     * Created together with the fragment, passing this fragment as the view the presenter reports
     * to.
     */
    private ScanHistoryPresenter presenter = new ScanHistoryPresenter(this);

    public static ScanHistoryFragment newInstance() {
        return new ScanHistoryFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.history_scan;
    }

    @Override
    protected void loadHistory() {
        presenter.start();
    }

    @Override
    public void showScanHistory(List<Code> codes) {
        showCodes(codes);
    }

    @Override
    public void onItemClick(Code code) {
        ScanResultActivity.start(getHostActivity(), code, 4);
    }
}
