/*
 * Builds the logo list on a background thread and hands it to the callback set through
 * setCallback.
 */
package task;

import app.qrcode.style.LogoListBuilder;

import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;

import java.util.List;

/** Builds the logo list in the background. */
public class LoadLogosTask extends ResultCallbackHolder<Void, List<Logo>> {
    /**
     * Runs on a pool thread; the result reaches the callback on the main thread.
     */
    @Override
    protected List<Logo> doInBackground(Void... voids) {
        return new LogoListBuilder().buildLogos();
    }
}
