/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * HotTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.HotTemplateLoader;

import java.util.List;

/** Loads the Hot templates in the background. */
public class HotTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new HotTemplateLoader().load();
    }
}
