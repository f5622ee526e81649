/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * NewTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.NewTemplateLoader;

import java.util.List;

/** Loads the New templates in the background. */
public class NewTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new NewTemplateLoader().load();
    }
}
