/*
 * Supplies the load step TemplateListLoader runs on a worker thread, returning the list
 * SocialTemplateLoader builds.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.SocialTemplateLoader;

import java.util.List;

/** Loads the Social templates in the background. */
public class SocialTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new SocialTemplateLoader().load();
    }
}
