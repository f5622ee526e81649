package historyview;

import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.util.List;

/**
 * A history list; the list is null when nothing is stored.
 */
public interface CreateHistoryView {

    void showCreateHistory(List<Code> codes);
}
