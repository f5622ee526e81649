/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * FunnyTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.FunnyTemplateLoader;

import java.util.List;

/** Loads the Funny templates in the background. */
public class FunnyTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new FunnyTemplateLoader().load();
    }
}
