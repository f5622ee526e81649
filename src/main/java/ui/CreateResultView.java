package ui;

import android.app.Activity;
import android.text.Spannable;

/**
 * Create result screen: the presenter fills and closes it through these calls.
 */
public interface CreateResultView {
    void setTitle(String title);

    void setSubtitle(String subtitle);

    void loadCodeImage(String path);

    void setDetail(Spannable detail);

    void showBannerAd();

    Activity getActivity();

    void finish();
}
