/*
 * Gives TemplateListLoader its load step, which returns the list BusinessTemplateLoader builds.
 * TemplateListLoader's start() runs it off the main thread.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.BusinessTemplateLoader;

import java.util.List;

/** Loads the Business templates in the background. */
public class BusinessTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new BusinessTemplateLoader().load();
    }
}
