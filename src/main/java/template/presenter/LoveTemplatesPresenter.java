/*
 * Loads the love template list and handles a user's pick from it. handleArguments records the FROM
 * value and starts a load whose callback hands results to the view. onTemplateSelected later uses
 * that value to choose between the editor and the QR-creation screen.
 */
package template.presenter;

import android.os.Bundle;

import com.welteno.barcodescanner.qrcodescanner.create.CreateQRCodeActivity;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import java.util.List;

import views.LoveView;
import editing.TemplateEditor;
import loaders.LoveTemplateListLoader;
import premium.PremiumChecker;
import task.ResultCallbackHolder;

public class LoveTemplatesPresenter {
    private LoveView view;
    private LoveTemplateListLoader loader;
    // Source read from the "FROM" argument; 2 opens the editor
    private int sourceType = 1;
    /**
     * Reads the view field when the result arrives and passes the list straight to showTemplates.
     */
    private ResultCallbackHolder.AsyncCallback<List<Template>> resultCallback = new ResultCallbackHolder.AsyncCallback<List<Template>>() {
        @Override
        public void onResult(List<Template> payload) {
            view.showTemplates(payload);
        }
    };

    public LoveTemplatesPresenter(LoveView view) {
        this.view = view;
        loader = new LoveTemplateListLoader();
        loader.setCallback(resultCallback);
    }

    public void handleArguments(Bundle arguments) {

        if (arguments != null) {
            // getInt gives 0 when FROM is missing, which routes picks to CreateQRCodeActivity; the
            // default 1 remains only for a null bundle.
            sourceType = arguments.getInt("FROM");
        }
        loadTemplates();
    }

    public void loadTemplates() {
        // Returns early while a load is running, so repeated calls start no second load.
        if (!loader.isIdle())
            return;

        loader.start(new Void[0]);
    }

    public void onTemplateSelected(Template template) {
        // A VIP template picked by a non-premium user opens a RatingDialog instead of the
        // template.
        if (!PremiumChecker.isPremium() && template.isVip()) {
            new RatingDialog(view.getHostContext()).show();
        } else {
            if (sourceType == 2) {
                TemplateEditor template1 = new TemplateEditor(template);
                template1.open();
            } else {
                CreateQRCodeActivity.start(view.getHostContext(), template);
            }
        }
    }
}
