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
        view.onExport();
    }

    private void openLabelDialog() {
        view.onRefresh();
    }

    private void resetForm() {
        view.clearEmailText();
    }

    private void openCompanyDialog() {
        view.showFilterMenu();
    }

    /**
     * Runs onDetail only when all nine values are empty, and onOpenItem otherwise. It reads the
     * same nine getters as saveCode, so a new field has to be added to both methods.
     */
    private void updateButtons() {
        final String name = view.getCaptionText();
        final String phone = view.getHeaderText();
        final String email = view.getHeaderTitle();
        final String address = view.getQueryText();
        final String company = view.getDisplayText();
        final String job = view.getEmptyText();
        final String note = view.getFooterText();
        final String birthday = view.getSortLabel();
        final String avatar = view.getLabelText();
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(address) && TextUtils.isEmpty(company)
                && TextUtils.isEmpty(job) && TextUtils.isEmpty(note)
                && TextUtils.isEmpty(birthday) && TextUtils.isEmpty(avatar)) {
            view.onDetail();
        } else {
            view.onOpenItem();
        }
    }

    private void openNoteDialog() {
        view.clearNoteText();
    }

    private void openSocialDialog() {
        view.onUnselectAll();
    }

    private void openSortDialog() {
        view.onClearFilter();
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
        final String email = view.getCaptionText();
        final String company = view.getHeaderText();
        final String note = view.getHeaderTitle();
        final String phone = view.getQueryText();
        final String job = view.getDisplayText();
        final String address = view.getEmptyText();
        final String name = view.getFooterText();
        final String lastName = view.getSortLabel();
        final String website = view.getLabelText();
        code.setRawValue(Contacts.codec.encode(lastName, name, phone, email, company, job,
                address, website, note));
        code.setFormat(256);
        code.setTime(System.currentTimeMillis());
        EditActivity.start(view.getActivity(), code);
    }

    /**
     * After onSearch, an interstitial is shown only when AdGate allows it.
     */
    public void onDone() {
        view.onSearch();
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
            view.onShare();
        } else {
            view.showSortMenu();
        }
        updateButtons();
    }

    public void onPhoneChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showPhoneClearButton();
        } else {
            view.onSelect();
        }
        updateButtons();
    }

    public void onEmailChanged(CharSequence s) {
        if (s.length() > 0) {
            view.clearAll();
        } else {
            view.onDeleteSelected();
        }
        updateButtons();
    }

    public void onAddressChanged(CharSequence s) {
        if (s.length() > 0) {
            view.hideSortMenu();
        } else {
            view.showEmptyList();
        }
        updateButtons();
    }

    public void onCompanyChanged(CharSequence s) {
        if (s.length() > 0) {
            view.onSortByDate();
        } else {
            view.onBack();
        }
        updateButtons();
    }

    public void onJobChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showLoading();
        } else {
            view.hideFilterMenu();
        }
        updateButtons();
    }

    private void openAvatarPicker() {
        view.onSortByName();
    }

    public void onNoteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showEmptyHint();
        } else {
            view.hideNoteClearButton();
        }
        updateButtons();
    }

    public void onExtraChanged(CharSequence s) {
        if (s.length() > 0) {
            view.showDetails();
        } else {
            view.onSelectMode();
        }
        updateButtons();
    }

    public void onWebsiteChanged(CharSequence s) {
        if (s.length() > 0) {
            view.hideLoading();
        } else {
            view.onSelectAll();
        }
        updateButtons();
    }

    private void pickContact() {
        view.onLongClick();
    }

    private void pickUrl() {
        view.clearPhoneText();
    }

}
