/*
 * Builds the template tab fragments and hands them to the view in a single call. start turns the
 * FROM argument into a source type, and addTabs passes that value to every fragment factory, so
 * all tabs share it.
 */
package template.presenter;

import android.os.Bundle;

import com.welteno.barcodescanner.qrcodescanner.templates.ATemplateFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.BusinessFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.FestivalFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.FunnyFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.GIFFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.HotFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.LoveFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.NewFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.SocialFragment;
import com.welteno.barcodescanner.qrcodescanner.templates.WiFiFragment;

import java.util.ArrayList;
import java.util.List;

import views.TemplateTabsView;

public class TemplateTabsPresenter {
    private TemplateTabsView view;

    public TemplateTabsPresenter(TemplateTabsView view) {
        this.view = view;
    }

    /**
     * Creates nine fragments in a fixed order, from Hot first to GIF last, and the view receives
     * them in that list order; adding a tab means adding a line here.
     */
    private void addTabs(int sourceType) {
        List<ATemplateFragment> fragments = new ArrayList<>();
        fragments.add(HotFragment.newInstance(sourceType));
        fragments.add(NewFragment.newInstance(sourceType));
        fragments.add(SocialFragment.newInstance(sourceType));
        fragments.add(LoveFragment.newInstance(sourceType));
        fragments.add(FunnyFragment.newInstance(sourceType));
        fragments.add(FestivalFragment.newInstance(sourceType));
        fragments.add(BusinessFragment.newInstance(sourceType));
        fragments.add(WiFiFragment.newInstance(sourceType));
        fragments.add(GIFFragment.newInstance(sourceType));

        // The whole list is delivered at once; nothing here keeps a reference to the fragments
        // afterwards.
        view.setFragments(fragments);
    }

    public void start(Bundle arguments) {
        // 1 remains only for a null bundle; a bundle without FROM gives 0 from getInt, and either
        // value reaches the fragments unchanged.
        int sourceType = 1;
        if (arguments != null) {
            sourceType = arguments.getInt("FROM");
        }
        addTabs(sourceType);
    }
}
