/*
 * Gathers nine contact fields from a HistoryScreen and, on save, encodes them with the Contacts
 * codec into a Code that is opened in EditActivity. The screen forwards menu ids to
 * onMenuItemSelected, which routes each one to save, close, a website keyboard request or a clear
 * action for one field. Each field's text callback toggles that field's clear button and then
 * calls updateButtons, which decides submit from all nine fields. The presenter stores no field
 * values and reads them from the view every time.
 */
package app.barcode.presenter;

import android.text.TextUtils;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.bean.Contacts;
import com.welteno.barcodescanner.qrcodescanner.edit.EditActivity;

import java.util.UUID;

import ads.AdGate;
import ads.AdManager;
import app.editor.view.HistoryScreen;

public class ContactEditPresenter {

    /**
     * The only state the presenter holds. Every getter, clear action and button toggle goes
     * through this screen.
     */
    private HistoryScreen view;

    public ContactEditPresenter(HistoryScreen view) {
        this.view = view;
    }

    /**
     * Each listed id maps to exactly one action. An unknown id falls out of the switch and does
     * nothing.
     */
    public void onMenuItemSelected(int id) {
        switch (id) {
            case 2131296331:
                clearName();
                break;
            case 2131296362:
                close();
                break;
            case 2131296473:
                saveCode();
                break;
            case 2131296541:
                clearPhone();
                break;
            case 2131296598:
                clearEmail();
                break;
            case 2131296684:
                clearAddress();
                break;
            case 2131296693:
                clearCompany();
                break;
            case 2131296864:
                clearWebsite();
                break;
            case 2131296865:
                showWebsiteKeyboard();
                break;
            case 2131296945:
                clearJob();
                break;
            case 2131296978:
                clearNote();
                break;
            case 2131297237:
                clearLastName();
                break;
        }
    }

    /**
     * The clear helpers only tell the view to empty one field. They do not call updateButtons
     * themselves.
     */
    private void clearName() {
        view.clearNameText();
    }

    private void clearCompany() {
        view.clearCompanyText();
    }

    private void clearEmail() {
        view.clearEmailText();
    }

    private void clearLastName() {
        view.clearLastNameText();
    }

    /**
     * Runs disableSubmit only when all nine values are empty, and enableSubmit otherwise. It reads
     * the same nine getters as saveCode, so a new field has to be added to both methods.
     */
    private void updateButtons() {
        final String email = view.getEmailText();
        final String company = view.getCompanyText();
        final String note = view.getNoteText();
        final String phone = view.getPhoneText();
        final String job = view.getJobText();
        final String address = view.getAddressText();
        final String name = view.getNameText();
        final String lastName = view.getLastNameText();
        final String website = view.getWebsiteText();
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(company) && TextUtils.isEmpty(note)
                && TextUtils.isEmpty(phone) && TextUtils.isEmpty(job)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(name)
                && TextUtils.isEmpty(lastName) && TextUtils.isEmpty(website)) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    private void clearNote() {
        view.clearNoteText();
    }

    /**
     * This is the one menu action that changes focus or keyboard state rather than text, and it is
     * delegated wholly to the view.
     */
    private void showWebsiteKeyboard() {
        view.showWebsiteKeyboard();
    }

    private void clearJob() {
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
        // The codec takes lastName before name, and the remaining values also go in an order
        // different from the order they were read above. The argument list, not the read order,
        // decides each value's slot.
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
     * The clear button follows the raw length, while updateButtons uses TextUtils.isEmpty, so text
     * of only spaces counts as content. For example, a single space in the name with every other
     * field empty shows the clear button and enables submit.
     */
    public void onNameChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showNameClearButton();
        } else {
            view.hideNameClearButton();
        }
        updateButtons();
    }

    /**
     * This follows the same pattern as onNameChanged: first this field's clear button, then the
     * shared submit check over all nine fields.
     */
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

    private void clearWebsite() {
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

    public void onLastNameChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLastNameClearButton();
        } else {
            view.hideLastNameClearButton();
        }
        updateButtons();
    }

    /**
     * This follows the same pattern as the other callbacks. Because updateButtons reads every
     * field, emptying the website field disables submit only if the other eight are empty too.
     */
    public void onWebsiteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showWebsiteClearButton();
        } else {
            view.hideWebsiteClearButton();
        }
        updateButtons();
    }

    private void clearAddress() {
        view.clearAddressText();
    }

    private void clearPhone() {
        view.clearPhoneText();
    }

}
