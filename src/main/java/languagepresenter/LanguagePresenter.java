package languagepresenter;

import android.text.TextUtils;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util.AppPreferences;
import languageview.LanguageView;

/**
 * Lists the languages the app's strings exist for (code and name), the current one selected and
 * first.
 */
public class LanguagePresenter {

    private static final String[] CODES = {"en", "pt_BR", "ar"};
    private static final int[] NAMES = {R.string.language_english, R.string.language_portuguese_brazil, R.string.language_arabic};

    private LanguageView view;

    public LanguagePresenter(LanguageView view) {
        this.view = view;
    }

    public void start() {
        view.showLanguages(loadLanguages());
        view.showAds();
    }

    public void onViewClicked(int id) {
        switch (id) {
            case R.id.backButton:
                view.getActivity().finish();
                break;
        }
    }

    /**
     * The name (a string resource) of the stored language, or of the system's when none is
     * stored; the default strings' language when the app has no strings for it.
     */
    public static int getCurrentLanguageName() {
        String current = getCurrentCode();
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equalsIgnoreCase(current)) {
                return NAMES[i];
            }
        }
        return NAMES[0];
    }

    private static String getCurrentCode() {
        String stored = AppPreferences.getInstance().getLanguage();
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        // A listed code names the system language with its region (pt_BR) or without it (ar, en).
        Locale system = QRCodeAndBarcodeScannerApplication.getDefaultLocale();
        String withRegion = system.getLanguage() + "_" + system.getCountry();
        return Arrays.asList(CODES).contains(withRegion) ? withRegion : system.getLanguage();
    }

    private List<Language> loadLanguages() {
        String current = getCurrentCode();
        List<Language> languages = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            Language language = new Language(CODES[i]);
            language.setName(NAMES[i]);
            if (CODES[i].equalsIgnoreCase(current)) {
                language.setSelected(true);
                languages.add(0, language);
            } else {
                languages.add(language);
            }
        }
        return languages;
    }
}
