package historyview;

import com.welteno.barcodescanner.qrcodescanner.history.AHistoryFragment;

import java.util.List;

/**
 * The history tab's pages, in tab order.
 */
public interface HistoryTabsView {

    void showTabs(List<AHistoryFragment> fragments);
}
