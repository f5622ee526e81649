package app.skin;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import java.util.List;

import ad.AdGate;
import ad.AdManager;
import async.AsyncTaskLoader;
import loader.SkinLoadTask;
import view.SkinView;

public class SkinListPresenter {

    private SkinView view;
    private SkinLoadTask skinLoader;

    public SkinListPresenter(SkinView view) {
        this.view = view;
        this.skinLoader = new SkinLoadTask();
        this.skinLoader.setCallback(skinsCallback);
    }

    private AsyncTaskLoader.AsyncCallback<List<Skin>> skinsCallback = new AsyncTaskLoader.AsyncCallback<List<Skin>>() {
        @Override
        public void onResult(final List<Skin> skins) {
            view.showSkins(skins);
        }
    };

    private void loadSkins() {
        if (skinLoader.isIdle())
            skinLoader.load();
    }

    private void closeScreen() {
        view.finish();
    }

    private void trackScreen() {
        if (AdGate.isViewAdEnabled()) {
            view.showAd();
        }
        if (AdGate.isManagerAdEnabled()) {
            AdManager.getInstance().showAd(view.getActivity());
        }
    }

    public void start() {
        loadSkins();
        trackScreen();
    }

    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.button_back:
                closeScreen();
                break;
        }
    }
}
