/*
 * Drives a skin list screen: start loads skins locally and hands the result to the view, then
 * requests ads, and the back button closes the screen.
 */
package app.skin;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import java.util.List;

import ads.AdGate;
import ads.AdManager;
import task.ResultCallbackHolder;
import loader.SkinLoadTask;
import skinview.SkinView;

public class SkinListPresenter {

    private SkinView view;
    private SkinLoadTask skinLoader;

    public SkinListPresenter(SkinView view) {
        this.view = view;
        this.skinLoader = new SkinLoadTask();
        // The skinsCallback field initializer runs before the constructor body, so the loader
        // receives a non-null callback here even though the field is declared below.
        this.skinLoader.setCallback(skinsCallback);
    }

    private ResultCallbackHolder.AsyncCallback<List<Skin>> skinsCallback = new ResultCallbackHolder.AsyncCallback<List<Skin>>() {
        @Override
        public void onResult(final List<Skin> skins) {
            view.showSkins(skins);
        }
    };

    private void loadSkins() {
        // When the loader is not ready the load is skipped silently, and start does not retry it
        // later.
        if (skinLoader.isReady())
            skinLoader.executeTaskInLocal();
    }

    private void closeScreen() {
        view.finish();
    }

    private void trackScreen() {
        // The two gates are checked independently, so one start can both load view ads and show a
        // manager ad.
        if (AdGate.isViewAdEnabled()) {
            view.loadAds();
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
        // Only the back button is handled; any other id leaves the switch with no effect.
        switch (viewId) {
            case R.id.btnBack:
                closeScreen();
                break;
        }
    }
}
