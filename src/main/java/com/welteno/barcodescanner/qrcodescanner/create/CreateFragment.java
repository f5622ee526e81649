/*
 * Hosts the create screen's tabbed pager. It binds a SmartTabLayout and a ViewPager, builds a
 * CreatePagerAdapter on the child fragment manager, and starts a CreatePresenter with itself as
 * TemplateListCallback. When setPages receives a fragment list, it attaches the adapter, fills it
 * and links the tabs to the pager. Tab views come from the adapter through tabViewProvider.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import theme.ThemeColors;

import app.editor.view.TemplateListCallback;

import presenter.CreatePresenter;

import adapter.CreatePagerAdapter;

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

public class CreateFragment extends BaseFragment implements TemplateListCallback {
	private CreatePresenter presenter;

	private SmartTabLayout tabLayout;
	private ViewPager viewPager;
	private CreatePagerAdapter pagerAdapter;

	/**
	 * Dereferences pagerAdapter only when a tab view is built, so being registered before the
	 * adapter is created does no harm.
	 */
	private SmartTabLayout.TabProvider tabViewProvider = new SmartTabLayout.TabProvider() {
		@Override
		public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
			return pagerAdapter.getTabView(container, position);
		}
	};

	public static CreateFragment newInstance() {
		return new CreateFragment();
	}

	/**
	 * Called from onViewCreated because initViews uses requireView, which throws when the fragment
	 * has no view yet.
	 */
	private void init() {
		initViews();
		initPresenter();
	}

	private void initPresenter() {
		presenter = new CreatePresenter(this);
		presenter.load();
	}

	private void initViews() {
		tabLayout = requireView().findViewById(R.id.tabLayout);
		tabLayout.setSelectedIndicatorColors(ThemeColors.getPrimaryColor());
		tabLayout.setCustomTabView(tabViewProvider);

		viewPager = requireView().findViewById(R.id.pager);

		// The child fragment manager makes the page fragments children of this fragment.
		pagerAdapter = new CreatePagerAdapter(getChildFragmentManager());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_create, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	@Override
	public void setPages(List<ACreateFragment> fragments) {
		// The adapter is attached and filled before setViewPager, since the tab layout builds its
		// tabs from the adapter's pages at that call.
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setFragments(fragments);
		tabLayout.setViewPager(viewPager);
	}
}
