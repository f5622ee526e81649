/*
 * Shows the festival templates in a two-column grid and builds the tab header for that category.
 * The event bus subscription lives from onCreateView to onDestroyView. onViewCreated builds the
 * adapter and then the presenter, which handles the FROM argument and returns lists through
 * showTemplates. Template taps are passed to the presenter, and a RatingFinishEvent triggers a
 * fresh load of the templates.
 */
package com.welteno.barcodescanner.qrcodescanner.templates;

import views.FestivalView;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.templates.adapter.TemplateRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import java.util.List;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.ThreadMode;

import template.presenter.FestivalTemplatesPresenter;

import bus.EventBusHelper;

import theme.ThemeColors;

import org.greenrobot.eventbus.Subscribe;

public class FestivalFragment extends ATemplateFragment implements FestivalView {

    private FestivalTemplatesPresenter presenter;
    private RecyclerView recyclerView;
    private TemplateRecyclerAdapter adapter;
    /**
     * Sends taps to the presenter. The presenter is set in onViewCreated directly after the
     * adapter receives this listener.
     */
    private TemplateRecyclerAdapter.TemplateClickListener templateListener = new TemplateRecyclerAdapter.TemplateClickListener() {
        @Override
        public void onTemplateClick(Template template) {
            presenter.onTemplateSelected(template);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Matches the unregister in onDestroyView, so a new view registers only after the previous
        // one has left the bus.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_festival, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public View createContentView(ViewGroup container) {
        // Inflating with the application context means this header needs no attached fragment or
        // host activity.
        LayoutInflater inflater = LayoutInflater.from(QRCodeAndBarcodeScannerApplication.getInstance());
        View tab = inflater.inflate(R.layout.layout_tab, container, false);
        TextView tabName = tab.findViewById(R.id.tabName);
        tabName.setText(R.string.template_tab_festive);

        // The first matching state wins. Selected gets the theme color, and the not-selected entry
        // gives every other state the tab_text_color resource.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected},
        };
        int[] colors = new int[]{
                ThemeColors.getThemeColor(),
                QRCodeAndBarcodeScannerApplication.getInstance().getResources().getColor(R.color.tab_text_color),
        };
        tabName.setTextColor(new ColorStateList(states, colors));
        return tab;
    }

    /**
     * The adapter must exist before the presenter, because showTemplates writes into it without a
     * null check.
     */
    private void setupViews() {
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new FestivalTemplatesPresenter(this);
        // Passes the bundle with the FROM value from newInstance. It is null if the fragment was
        // created through the bare constructor.
        presenter.handleArguments(getArguments());
    }

    private void initRecyclerView() {
        // This runs from onViewCreated, where getView() already returns the inflated root.
        recyclerView = getView().findViewById(R.id.festival_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateRecyclerAdapter(getContext());
        adapter.setClickListener(templateListener);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        presenter.loadTemplates();
    }

    @Override
    public void showTemplates(List<Template> templates) {
        adapter.setTemplates(templates);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Factory to use instead of the constructor. It puts from under the FROM key that
     * initPresenter later passes to the presenter.
     */
    public static FestivalFragment newInstance(int from) {
        FestivalFragment instance = new FestivalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FROM", from);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public Activity getHostContext() {
        return getHostActivity();
    }
}
