package contract;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.util.List;

/**
 * List of the codes collected in one batch scan.
 */
public interface BatchResultView {

    Activity getActivity();

    void showCodes(List<Code> codes);
}
