/*
 * Shows a vertical list of apps and passes the chosen package name to an AppPresenter, which
 * builds an app code from it. onCreate builds the views first, then creates the presenter and
 * calls its onResume. The presenter reports back through onAppsLoaded, which switches between the
 * list and an empty view and gives the list to the adapter. Clicks on the back control reach the
 * presenter only as a view id.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.app.adapter.AppRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.app.bean.App;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

import app.editor.view.AppListCallback;
import app.barcode.presenter.AppPresenter;

import java.util.List;

/**
 * Activity that lists apps to create an app code from.
 */
public class CreateAppActivity extends BaseActivity implements AppListCallback {

    private AppPresenter presenter;

    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    private AppRecyclerAdapter adapter;

    /**
     * Forwards only the clicked view's id, and the presenter decides what each id means. It reads
     * presenter at click time, so it can be built before initPresenter assigns it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onOptionSelected(view.getId());
        }
    };

    private AppRecyclerAdapter.OnAppClickListener adapterListener = new AppRecyclerAdapter.OnAppClickListener() {
        @Override
        public void onAppClick(String packageName) {
            presenter.generateAppCode(packageName);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * init views and presenter
     */
    private void init() {
        // Views come first because onAppsLoaded and the adapter listener use fields set in
        // initViews; a presenter callback arriving earlier would find them null.
        initViews();
        initPresenter();
    }

    /**
     * init presenter
     */
    private void initPresenter() {
        presenter = new AppPresenter(this);
        presenter.onResume();
    }

    /**
     * init views
     */
    private void initViews() {
        setContentView(2131492893);

        View backButton = findViewById(2131296362);
        backButton.setOnClickListener(clickListener);

        recyclerView = findViewById(2131296346);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new AppRecyclerAdapter(this);
        adapter.setListener(adapterListener);
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(2131296545);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onAppsLoaded(List<App> apps) {
        // A null list and an empty list both show the empty view. With 0 apps the list is GONE and
        // emptyView is VISIBLE; with 3 apps it is the reverse.
        if (apps != null && apps.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setApps(apps);
    }
}
