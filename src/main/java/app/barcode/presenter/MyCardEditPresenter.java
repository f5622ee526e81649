/*
 * Runs the business-card create screen with six fields. start disables submit, hides all six clear
 * buttons and offers the interstitial. Each change handler toggles its own clear button, and the
 * name handler also mirrors the trimmed name into the view and gates submit. The action id hides
 * the keyboard and opens the text from buildCard as value type 1. The delete id clears every field
 * at once.
 */
package app.barcode.presenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.MyCard;

import app.editor.view.SearchScreen;

/**
 * My card screen: company, address, e-mail, title, name and phone, encoded as MECARD. The name is
 * needed to create; MECARD has no company or title field, so those two go into its note.
 */
public class MyCardEditPresenter {

    private SearchScreen view;

    public MyCardEditPresenter(SearchScreen view) {
        this.view = view;
    }

    public void start() {
        view.applyTheme();
        view.disableSubmit();
        view.hideCompanyClear();
        view.hideAddressClear();
        view.hideEmailClear();
        view.hideTitleClear();
        view.hideNameClear();
        view.hidePhoneClear();
        QrCodeLauncher.showAd(view.getActivity());
    }

    public void onClick(int id) {
        if (id == R.id.back) {
            view.finish();
        } else if (id == R.id.delete) {
            view.clearCompanyInput();
            view.clearAddressInput();
            view.clearEmailInput();
            view.clearTitleInput();
            view.clearNameInput();
            view.clearPhoneInput();
        } else if (id == R.id.phone_more) {
            view.focusPhoneInput();
        } else if (id == R.id.action) {
            view.hideKeyboard();
            QrCodeLauncher.open(view.getActivity(), 1, buildCard());
        } else if (id == R.id.company_clear) {
            view.clearCompanyInput();
        } else if (id == R.id.address_clear) {
            view.clearAddressInput();
        } else if (id == R.id.email_clear) {
            view.clearEmailInput();
        } else if (id == R.id.title_clear) {
            view.clearTitleInput();
        } else if (id == R.id.name_clear) {
            view.clearNameInput();
        } else if (id == R.id.phone_clear) {
            view.clearPhoneInput();
        }
    }

    private String buildCard() {
        String title = view.getTitleText();
        String company = view.getCompanyText();
        // Title and company share the note. Title T and company C give "T, C". If only one is set,
        // the note is that one alone, and if neither is set, the note is empty.
        String note = title.isEmpty() || company.isEmpty() ? title + company : title + ", " + company;
        // Two slots of createMeCardUri get empty strings, because no field on this screen feeds
        // them.
        return MyCard.Companion.createMeCardUri(view.getNameText(), "", view.getPhoneText(),
                view.getEmailText(), "", view.getAddressText(), note);
    }

    public void onCompanyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showCompanyClear();
        } else {
            view.hideCompanyClear();
        }
    }

    public void onAddressChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showAddressClear();
        } else {
            view.hideAddressClear();
        }
    }

    public void onEmailChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showEmailClear();
        } else {
            view.hideEmailClear();
        }
    }

    public void onTitleChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showTitleClear();
        } else {
            view.hideTitleClear();
        }
    }

    public void onNameChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNameClear();
        } else {
            view.hideNameClear();
        }
        // The trimmed name is mirrored into the view as it is typed, so "  A B " shows as "A B".
        view.showName(s.toString().trim());
        // The name alone gates submit. A card with only a name can be created, while a blank name
        // blocks creation whatever else is filled in.
        if (QrCodeLauncher.hasText(s)) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

    public void onPhoneChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showPhoneClear();
        } else {
            view.hidePhoneClear();
        }
    }
}
