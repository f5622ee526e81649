/*
 * Callback that receives the loaded list of Create entries at once.
 */
package app.editor.view;

import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public interface CreateListCallback {
    void onCreatesLoaded(List<Create> createList);
}
