/*
 * Creates a new HistoryCreatesLoader on each doInBackground call and returns what its load()
 * gives; no input is used.
 */
package app.create.task;

import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public class LoadHistoryCreatesTask extends task.ResultCallbackHolder<Void, List<Create>> {
    @Override
    protected List<Create> doInBackground(Void... voids) {
        loader.HistoryCreatesLoader historyCreatesLoader = new loader.HistoryCreatesLoader();
        return historyCreatesLoader.load();
    }
}
