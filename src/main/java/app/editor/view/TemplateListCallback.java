/*
 * Callback that receives the fragments to show as pages.
 */
package app.editor.view;

import com.welteno.barcodescanner.qrcodescanner.create.ACreateFragment;

import java.util.List;

public interface TemplateListCallback {
    void setPages(List<ACreateFragment> templates);
}
