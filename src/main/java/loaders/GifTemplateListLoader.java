/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * GifTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.GifTemplateLoader;

import java.util.List;

/** Loads the Gif templates in the background. */
public class GifTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new GifTemplateLoader().load();
    }
}
