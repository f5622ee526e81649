package loaders;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import java.util.List;

import task.ResultCallbackHolder;

/**
 * Loads one category's templates off the main thread and hands the list to the callback on the
 * main thread. It can run again once idle (after a rating unlock the list is reloaded).
 */
public abstract class TemplateListLoader {
    private ResultCallbackHolder.AsyncCallback<List<Template>> callback;
    private volatile boolean running;

    protected abstract List<Template> load();

    public void setCallback(ResultCallbackHolder.AsyncCallback<List<Template>> callback) {
        this.callback = callback;
    }

    public boolean isIdle() {
        return !running;
    }

    public void start(Void... params) {
        running = true;
        Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            List<Template> templates = load();
            handler.post(() -> {
                running = false;
                if (callback != null) {
                    callback.onResult(templates);
                }
            });
        });
    }
}
