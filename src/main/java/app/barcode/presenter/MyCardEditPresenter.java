package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.MyCard;

import app.editor.view.SearchScreen;

/**
 * My card screen: company, address, e-mail, title, name and phone, encoded as MECARD. The name is
 * needed to create; MECARD has no company or title field, so those two go into its note.
 * SearchScreen's names map onto the form: onSearchStart sets icon and cursors, onSearchEnd /
 * onSearchDone enable / disable save; the clear buttons are shown / hidden by clearSearch /
 * hideCompanyClear (company), onSearchExpand / hideSearchBar (address), onSearchSubmit /
 * onSuggestionClick (e-mail), showTitleClear / onSearchRetry (title), showNameClear / hideNameClear
 * (name) and showKeyboard / onSearchClick (phone); onSearchCollapse, clearAddressInput,
 * onSearchClose, clearTitleInput, clearNameInput and clearPhoneInput clear the fields, and
 * getFilterText, getResultText, getSuggestionText, getSearchHint, getNameText and getSearchText
 * read them. onVoiceSearch focuses the phone, onSearchMore hides the keyboard, and
 * showSearchResult shows the name on the card.
 */
public class MyCardEditPresenter {

    private SearchScreen view;

    public MyCardEditPresenter(SearchScreen view) {
        this.view = view;
    }

    public void onBackPressed() {
        view.onSearchStart();
        view.onSearchDone();
        view.hideCompanyClear();
        view.hideSearchBar();
        view.onSuggestionClick();
        view.onSearchRetry();
        view.hideNameClear();
        view.onSearchClick();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.delete) {
            view.onSearchCollapse();
            view.clearAddressInput();
            view.onSearchClose();
            view.clearTitleInput();
            view.clearNameInput();
            view.clearPhoneInput();
        } else if (id == R.id.phone_more) {
            view.onVoiceSearch();
        } else if (id == R.id.action) {
            view.onSearchMore();
            QrCodeLauncher.open(view.getActivity(), 1, buildCard());
        } else if (id == R.id.company_clear) {
            view.onSearchCollapse();
        } else if (id == R.id.address_clear) {
            view.clearAddressInput();
        } else if (id == R.id.email_clear) {
            view.onSearchClose();
        } else if (id == R.id.title_clear) {
            view.clearTitleInput();
        } else if (id == R.id.name_clear) {
            view.clearNameInput();
        } else if (id == R.id.phone_clear) {
            view.clearPhoneInput();
        }
    }

    private String buildCard() {
        String title = view.getSearchHint();
        String company = view.getFilterText();
        String note = title.isEmpty() || company.isEmpty() ? title + company : title + ", " + company;
        return MyCard.Companion.createMeCardUri(view.getNameText(), "", view.getSearchText(),
                view.getSuggestionText(), "", view.getResultText(), note);
    }

    public void onCompanyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.clearSearch();
        } else {
            view.hideCompanyClear();
        }
    }

    public void onAddressChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onSearchExpand();
        } else {
            view.hideSearchBar();
        }
    }

    public void onEmailChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onSearchSubmit();
        } else {
            view.onSuggestionClick();
        }
    }

    public void onTitleChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showTitleClear();
        } else {
            view.onSearchRetry();
        }
    }

    public void onNameChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNameClear();
        } else {
            view.hideNameClear();
        }
        view.showSearchResult(s.toString().trim());
        if (QrCodeLauncher.hasText(s)) {
            view.onSearchEnd();
        } else {
            view.onSearchDone();
        }
    }

    public void onPhoneChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showKeyboard();
        } else {
            view.onSearchClick();
        }
    }
}
