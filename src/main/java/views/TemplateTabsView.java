package views;

import com.welteno.barcodescanner.qrcodescanner.templates.ATemplateFragment;

import java.util.List;

/** The templates screen: one tab per category page. */
public interface TemplateTabsView {
    void setFragments(List<ATemplateFragment> fragments);
}
