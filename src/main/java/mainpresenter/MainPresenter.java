package mainpresenter;

import android.app.Activity;
import android.content.Intent;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.image.CropImageActivity;
import com.welteno.barcodescanner.qrcodescanner.main.view.ExitAppDialog;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import app.util.AppPreferences;
import maincontract.MainView;

/**
 * Picks the tab, hands the gallery pick on to the crop screen, asks once before the app is left
 * and shows the rating prompt once, from the second launch on.
 */
public class MainPresenter {

    /**
     * The request code of the gallery pick started from the scan tab.
     */
    private static final int REQUEST_PICK_IMAGE = 20002;

    private MainView view;
    private ExitAppDialog exitDialog;

    public MainPresenter(MainView view) {
        this.view = view;
    }

    public void attach() {
        view.showScanTab();
        view.showBannerAd();
    }

    public void handleTabClick(int id) {
        switch (id) {
            case R.id.sv_scan:
                view.showScanTab();
                break;
            case R.id.sv_templates:
                view.showTemplatesTab();
                break;
            case R.id.sv_create:
                view.showCreateTab();
                break;
            case R.id.sv_history:
                view.showHistoryTab();
                break;
            case R.id.sv_settings:
                view.showSettingsTab();
                break;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            CropImageActivity.startCrop(view.getActivity(), data.getData());
        }
    }

    /**
     * The first back shows the exit prompt; a back after it has been shown leaves the app.
     */
    public void handleBackPress() {
        if (exitDialog == null) {
            exitDialog = new ExitAppDialog(view.getActivity());
            exitDialog.show();
            return;
        }
        view.getActivity().finish();
    }

    public void handleResume() {
        AppPreferences preferences = AppPreferences.getInstance();
        if (!preferences.isRatingDialogYesClicked() && preferences.getRatingDialogShowTime() == -1
                && preferences.getAppOpenCount() > 1) {
            new RatingDialog(view.getActivity()).show();
        }
    }
}
