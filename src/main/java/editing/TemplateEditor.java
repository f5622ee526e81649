package editing;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import org.greenrobot.eventbus.EventBus;

/** Posted when a template is picked in the editor's templates panel; the editor switches to it. */
public class TemplateEditor {
    private final Template template;

    public TemplateEditor(Template template) {
        this.template = template;
    }

    public Template getTemplate() {
        return template;
    }

    public void open() {
        EventBus.getDefault().post(this);
    }
}
