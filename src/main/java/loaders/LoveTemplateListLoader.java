/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * LoveTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.LoveTemplateLoader;

import java.util.List;

/** Loads the Love templates in the background. */
public class LoveTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new LoveTemplateLoader().load();
    }
}
