/*
 * Each onResume starts a LoadHistoryCreatesTask and delivers its result to the view's
 * onItemsLoaded, so the list is loaded again whenever the screen resumes.
 */
package app.barcode.presenter;

import app.create.task.LoadHistoryCreatesTask;
import app.editor.view.CreateItemsCallback;

/**
 * Loads the barcode types for the barcode grid.
 */
public class CreateListPresenter {

    private CreateItemsCallback view;

    public CreateListPresenter(CreateItemsCallback view) {
        this.view = view;
    }

    public void onResume() {
        LoadHistoryCreatesTask task = new LoadHistoryCreatesTask();
        task.setCallback(view::onItemsLoaded);
        task.executeTaskInLocal();
    }
}
