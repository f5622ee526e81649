package languageview;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import java.util.List;

/**
 * The language screen as its presenter sees it.
 */
public interface LanguageView {

    Activity getActivity();

    void showLanguages(List<Language> languages);

    void showAds();
}
