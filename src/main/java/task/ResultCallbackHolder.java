package task;

import android.os.AsyncTask;

/**
 * Background task that hands its result to one callback on the main thread. It runs once: isReady
 * is true only until it is started.
 */
public abstract class ResultCallbackHolder<Params, Result> extends AsyncTask<Params, Void, Result> {

    public interface AsyncCallback<T> {
        void onResult(T result);
    }

    private AsyncCallback<Result> callback;

    public void setCallback(AsyncCallback<Result> callback) {
        this.callback = callback;
    }

    public boolean isReady() {
        return getStatus() == Status.PENDING;
    }

    @SafeVarargs
    public final void executeTaskInLocal(Params... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
