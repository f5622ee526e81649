/*
 * Hosts template category pages in a ViewPager under a SmartTabLayout strip tinted with the theme
 * accent color. onViewCreated finds the views and creates the pager adapter, then starts the
 * presenter with the arguments bundle. The presenter supplies the page fragments through
 * setFragments, where the adapter and tab strip are attached.
 */
package com.welteno.barcodescanner.qrcodescanner.templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import java.util.List;

import theme.ThemeColors;

import views.TemplateTabsView;

import template.TemplatePagerAdapter;

import template.presenter.TemplateTabsPresenter;

public class TemplatesFragment extends BaseFragment implements TemplateTabsView {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private TemplateTabsPresenter presenter;
    private TemplatePagerAdapter pagerAdapter;

    public static TemplatesFragment newInstance(int from) {
        TemplatesFragment instance = new TemplatesFragment();
        Bundle arguments = new Bundle();
        // FROM reaches the presenter unchanged through start(getArguments()).
        arguments.putInt("FROM", from);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
    }

    private void initContent() {
        initViews();
        initPresenter();
    }

    private void initViews() {
        tabLayout = requireView().findViewById(R.id.viewpagertab);
        tabLayout.setSelectedIndicatorColors(ThemeColors.getAccentColor());
        // Set before setViewPager runs in setFragments, so the tabs built then come from
        // tabViewCreator.
        tabLayout.setCustomTabView(tabViewCreator);
        viewPager = requireView().findViewById(R.id.viewpager);
        // Keeps pages within nine positions of the current one alive; with up to ten pages none is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(9);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new TemplatePagerAdapter(getChildFragmentManager());
    }

    private SmartTabLayout.TabProvider tabViewCreator = new SmartTabLayout.TabProvider() {
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Uses the pagerAdapter field and ignores the adapter parameter; initViews sets the
            // field before any tab is built.
            return pagerAdapter.createView(container, position);
        }
    };

    private void initPresenter() {
        presenter = new TemplateTabsPresenter(this);
        presenter.start(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.templates_fragment, container, false);
    }

    @Override
    public void setFragments(List<ATemplateFragment> fragments) {
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setTemplates(fragments);
        // Linked to the tab strip last, after the adapter is attached and holds the fragments.
        tabLayout.setViewPager(viewPager);
    }
}
