/*
 * Maps a clicked help item's view id to its action: closing the help screen, starting the guide,
 * FAQ, troubleshooting or supported-codes screen, or sending feedback mail. attach asks the view
 * to load its ad, and every click action takes its activity from the view passed to the
 * constructor.
 */
package helppresenter;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.guide.GuideActivity;
import com.welteno.barcodescanner.qrcodescanner.help.FAQActivity;
import com.welteno.barcodescanner.qrcodescanner.help.ScanningDoesNotWorkActivity;
import com.welteno.barcodescanner.qrcodescanner.help.SupportedCodesActivity;

import app.util.SharingUtil;
import helpview.HelpView;

/**
 * Opens the screen behind each help item and asks the view for its banner.
 */
public class HelpPresenter {

    private HelpView view;

    public HelpPresenter(HelpView view) {
        this.view = view;
    }

    public void attach() {
        view.loadAd();
    }

    public void onItemClick(int id) {
        // Ids without a case here fall through with no effect, so a new help item needs its own
        // case.
        switch (id) {
            case R.id.close:
                view.getActivity().finish();
                break;
            case R.id.runGuide:
                GuideActivity.start(view.getActivity());
                break;
            case R.id.sendEmail:
                SharingUtil.sendFeedbackEmail(view.getActivity());
                break;
            case R.id.faq:
                FAQActivity.start(view.getActivity());
                break;
            case R.id.scanningDoesNotWork:
                ScanningDoesNotWorkActivity.start(view.getActivity());
                break;
            case R.id.supportedCodes:
                SupportedCodesActivity.start(view.getActivity());
                break;
        }
    }
}
