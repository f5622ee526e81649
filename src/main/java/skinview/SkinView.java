package skinview;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import java.util.List;

/**
 * The skin screen as its presenter sees it.
 */
public interface SkinView {

    void showSkins(List<Skin> skins);

    Activity getActivity();

    void loadAds();

    void finish();
}
