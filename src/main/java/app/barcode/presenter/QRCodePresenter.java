/*
 * start runs a LoadBuiltinCreatesTask and passes its result to the view's onCreatesLoaded. The
 * presenter keeps no state besides the view.
 */
package app.barcode.presenter;

import app.create.task.LoadBuiltinCreatesTask;
import app.editor.view.CreateListCallback;

/**
 * Loads the QR code types for the QR grid.
 */
public class QRCodePresenter {

    private CreateListCallback view;

    public QRCodePresenter(CreateListCallback view) {
        this.view = view;
    }

    public void start() {
        LoadBuiltinCreatesTask task = new LoadBuiltinCreatesTask();
        task.setCallback(view::onCreatesLoaded);
        task.executeTaskInLocal();
    }
}
