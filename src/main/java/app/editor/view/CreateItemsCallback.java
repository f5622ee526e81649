/*
 * Callback that receives the loaded list of Create items in one call.
 */
package app.editor.view;

import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public interface CreateItemsCallback {
    void onItemsLoaded(List<Create> creates);
}
