/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * WifiTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.WifiTemplateLoader;

import java.util.List;

/** Loads the Wifi templates in the background. */
public class WiFiTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new WifiTemplateLoader().load();
    }
}
