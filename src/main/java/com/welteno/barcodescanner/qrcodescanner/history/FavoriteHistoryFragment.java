/*
 * Favourites page of history: each resume runs presenter.start(), and the reply comes through
 * showFavoriteHistory into the base showCodes. A tap opens ScanResultActivity with 5, where the
 * scan page passes 4.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.history.presenter.FavoriteHistoryPresenter;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import java.util.List;

import historyview.FavoriteHistoryView;

/**
 * The favourite codes (FAVORITE_LIST), newest first; a tap opens the result screen as favourites (5).
 */
public class FavoriteHistoryFragment extends AHistoryFragment implements FavoriteHistoryView {

    /**
     * Created together with the fragment, passing this fragment as the view the presenter reports
     * to.
     */
    private FavoriteHistoryPresenter presenter = new FavoriteHistoryPresenter(this);

    public static FavoriteHistoryFragment newInstance() {
        return new FavoriteHistoryFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.history_favorite;
    }

    @Override
    protected void loadHistory() {
        presenter.start();
    }

    @Override
    public void showFavoriteHistory(List<Code> codes) {
        showCodes(codes);
    }

    @Override
    public void onItemClick(Code code) {
        ScanResultActivity.start(getHostActivity(), code, 5);
    }
}
