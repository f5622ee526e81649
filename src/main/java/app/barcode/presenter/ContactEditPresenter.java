package app.barcode.presenter;

import android.text.TextUtils;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.bean.Contacts;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.editor.view.HistoryScreen;

/**
 * Presenter for the contact editor. Nine values read from the view are passed to the Contacts
 * codec in a fixed order, and every field change re-checks whether all nine are empty.
 */
public class ContactEditPresenter {

    private HistoryScreen view;

    public ContactEditPresenter(HistoryScreen view) {
        this.view = view;
    }

    /**
     * Dispatches on raw integer item ids. An id not listed is ignored.
     */
    public void onMenuItemSelected(int id) {
        switch (id) {
            case 2131296331:
                pickAddress();
                break;
            case 2131296362:
                close();
                break;
            case 2131296473:
                saveCode();
                break;
            case 2131296541:
                pickUrl();
                break;
            case 2131296598:
                resetForm();
                break;
            case 2131296684:
                pickContact();
                break;
            case 2131296693:
                openLabelDialog();
                break;
            case 2131296864:
                openAvatarPicker();
                break;
            case 2131296865:
                openSocialDialog();
                break;
            case 2131296945:
                openSortDialog();
                break;
            case 2131296978:
                openNoteDialog();
                break;
            case 2131297237:
                openCompanyDialog();
                break;
        }
    }

    private void pickAddress() {
        view.clearNameText();
    }

    private void openLabelDialog() {
        view.clearCompanyText();
    }

    private void resetForm() {
        view.clearEmailText();
    }

    private void openCompanyDialog() {
        view.clearLastNameText();
    }

    /**
     * Runs disableSubmit only when all nine values are empty, and enableSubmit otherwise. It reads
     * the same nine getters as saveCode, so a new field has to be added to both methods.
     */
    private void updateButtons() {
        final String name = view.getEmailText();
        final String phone = view.getCompanyText();
        final String email = view.getNoteText();
        final String address = view.getPhoneText();
        final String company = view.getJobText();
        final String job = view.getAddressText();
        final String note = view.getNameText();
        final String birthday = view.getLastNameText();
        final String avatar = view.getWebsiteText();
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(company)
                && TextUtils.isEmpty(job) && TextUtils.isEmpty(note)
                && TextUtils.isEmpty(birthday) && TextUtils.isEmpty(avatar)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    private void openNoteDialog() {
        view.clearNoteText();
    }

    private void openSocialDialog() {
        view.showWebsiteKeyboard();
    }

    private void openSortDialog() {
        view.clearJobText();
    }

    private void close() {
        view.finish();
    }

    /**
     * Builds a Code with value type 1 and format 256 and opens EditActivity with it. The nine
     * values go to the vCard codec in its parameter order. Reordering the arguments changes which
     * slot each value fills in the raw value.
     */
    private void saveCode() {
        Code code = new Code();
        code.setId(UUID.randomUUID().toString());
        code.setValueType(1);
        final String email = view.getEmailText();
        final String company = view.getCompanyText();
        final String note = view.getNoteText();
        final String phone = view.getPhoneText();
        final String job = view.getJobText();
        final String address = view.getAddressText();
        final String name = view.getNameText();
        final String lastName = view.getLastNameText();
        final String website = view.getWebsiteText();
        code.setRawValue(Contacts.codec.encode(lastName, name, phone, email, company, job,
                address, website, note));
        code.setFormat(256);
        code.setTime(System.currentTimeMillis());
        EditActivity.start(view.getActivity(), code);
    }

    /**
     * After applyTheme, an interstitial is shown only when AdGate allows it.
     */
    public void start() {
        view.applyTheme();
        if (AdGate.shouldShowAd()) {
            AdManager.getInterstitial().show(view.getActivity());
        }
    }

    /**
     * Each change handler toggles its own clear control by raw length, then calls updateButtons so
     * the shared state reflects all nine fields.
     */
    public void onNameChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNameClearButton();
        } else {
            view.hideNameClearButton();
        }
        updateButtons();
    }

    public void onPhoneChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showPhoneClearButton();
        } else {
            view.hidePhoneClearButton();
        }
        updateButtons();
    }

    public void onEmailChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showEmailClearButton();
        } else {
            view.hideEmailClearButton();
        }
        updateButtons();
    }

    public void onAddressChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showAddressClearButton();
        } else {
            view.hideAddressClearButton();
        }
        updateButtons();
    }

    public void onCompanyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showCompanyClearButton();
        } else {
            view.hideCompanyClearButton();
        }
        updateButtons();
    }

    public void onJobChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showJobClearButton();
        } else {
            view.hideJobClearButton();
        }
        updateButtons();
    }

    private void openAvatarPicker() {
        view.clearWebsiteText();
    }

    public void onNoteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNoteClearButton();
        } else {
            view.hideNoteClearButton();
        }
        updateButtons();
    }

    public void onExtraChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLastNameClearButton();
        } else {
            view.hideLastNameClearButton();
        }
        updateButtons();
    }

    public void onWebsiteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showWebsiteClearButton();
        } else {
            view.hideWebsiteClearButton();
        }
        updateButtons();
    }

    private void pickContact() {
        view.clearAddressText();
    }

    private void pickUrl() {
        view.clearPhoneText();
    }

}
