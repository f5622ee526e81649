/*
 * Created-codes page of history: each resume runs presenter.start(), and the presenter replies
 * through showCreateHistory, which feeds the base showCodes. A tap hands the code to
 * CreateResultActivity rather than to the scan result screen.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.history.presenter.CreateHistoryPresenter;
import com.welteno.barcodescanner.qrcodescanner.create.result.CreateResultActivity;

import java.util.List;

import historyview.CreateHistoryView;

/**
 * The created codes (CREATE_LIST), newest first; a tap opens the create result screen as history (4).
 */
public class CreateHistoryFragment extends AHistoryFragment implements CreateHistoryView {

    /**
     * Created together with the fragment, passing this fragment as the view the presenter reports
     * to.
     */
    private CreateHistoryPresenter presenter = new CreateHistoryPresenter(this);

    public static CreateHistoryFragment newInstance() {
        return new CreateHistoryFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.history_create;
    }

    @Override
    protected void loadHistory() {
        presenter.start();
    }

    @Override
    public void showCreateHistory(List<Code> codes) {
        showCodes(codes);
    }

    @Override
    public void onItemClick(Code code) {
        CreateResultActivity.start(getHostActivity(), code, 4);
    }
}
