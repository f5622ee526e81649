package presenter;

import com.welteno.barcodescanner.qrcodescanner.R;

import contract.BatchResultView;

/**
 * Batch list screen: the list is handed over by the activity, the presenter handles its buttons.
 */
public class BatchResultPresenter {

    private BatchResultView view;

    public BatchResultPresenter(BatchResultView view) {
        this.view = view;
    }

    public void start() {
        // Nothing to load: the codes come with the activity's launch.
    }

    public void handleClick(int viewId) {
        if (viewId == R.id.back_view) {
            view.getActivity().finish();
        }
    }
}
