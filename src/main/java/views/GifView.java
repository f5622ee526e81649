package views;

import android.app.Activity;

import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import java.util.List;

/** The GIF templates page. */
public interface GifView {
    void showTemplates(List<Template> templates);

    /** The activity the page is in (the rating dialog and the create screen start from it). */
    Activity getHostContext();
}
