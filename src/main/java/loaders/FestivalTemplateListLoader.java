/*
 * Gives TemplateListLoader its load step, which returns the list FestivalTemplateLoader builds.
 * TemplateListLoader's start() runs it off the main thread.
 */
package loaders;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;
import com.welteno.barcodescanner.qrcodescanner.templates.model.FestivalTemplateLoader;

import java.util.List;

/** Loads the Festival templates in the background. */
public class FestivalTemplateListLoader extends TemplateListLoader {
    @Override
    protected List<Template> load() {
        return new FestivalTemplateLoader().load();
    }
}
