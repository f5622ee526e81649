/*
 * Creates a new BuiltinCreatesLoader on each doInBackground call and returns what its load()
 * gives; no input is used.
 */
package app.create.task;

import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public class LoadBuiltinCreatesTask extends task.ResultCallbackHolder<Void, List<Create>> {
    @Override
    protected List<Create> doInBackground(Void... voids) {
        loader.BuiltinCreatesLoader builtinCreatesFactory = new loader.BuiltinCreatesLoader();
        return builtinCreatesFactory.load();
    }
}
