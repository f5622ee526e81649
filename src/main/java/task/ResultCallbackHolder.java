package task;

import android.os.AsyncTask;

/**
 * Background task that hands its result to one callback on the main thread. Each run is a new
 * AsyncTask, so the task can load again: isReady is true whenever no run is in progress.
 */
public abstract class ResultCallbackHolder<Params, Result> {

    public interface AsyncCallback<T> {
        void onResult(T result);
    }

    private AsyncCallback<Result> callback;
    private boolean running;

    public void setCallback(AsyncCallback<Result> callback) {
        this.callback = callback;
    }

    public boolean isReady() {
        return !running;
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final void executeTaskInLocal(Params... params) {
        running = true;
        new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... voids) {
                return ResultCallbackHolder.this.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Result result) {
                running = false;
                ResultCallbackHolder.this.onPostExecute(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    protected void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
