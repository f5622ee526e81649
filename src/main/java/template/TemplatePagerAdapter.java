/*
 * Supplies template fragments to a ViewPager through FragmentPagerAdapter. setTemplates swaps the
 * whole list, and the count stays 0 until a list is set.
 */
package template;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welteno.barcodescanner.qrcodescanner.templates.ATemplateFragment;

import java.util.List;

public class TemplatePagerAdapter extends FragmentPagerAdapter {

    private List<ATemplateFragment> templates;

    public TemplatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTemplates(List<ATemplateFragment> templates) {
        this.templates = templates;
        // Without this notify, the pager keeps the old page count and pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return templates == null ? 0 : templates.size();
    }

    @Override
    public ATemplateFragment getItem(int position) {
        // The null branch is reached only if a caller ignores getCount, which is 0 when no list is
        // set.
        return templates == null ? null : templates.get(position);
    }

    public View createView(ViewGroup parent, int position) {
        // Requires templates to be set; a null fragment here throws when its content view is
        // created.
        ATemplateFragment fragment = getItem(position);
        return fragment.createContentView(parent);
    }
}
