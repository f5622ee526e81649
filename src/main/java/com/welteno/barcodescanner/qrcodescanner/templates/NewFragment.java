/*
 * Shows the "new" category of templates as a two-column grid and supplies a label view for it.
 * onCreateView inflates the page and registers for EventBus events. onViewCreated then builds the
 * grid and adapter, creates the presenter and hands it the arguments bundle. The presenter fills
 * the grid through showTemplates and receives grid taps. A RatingFinishEvent triggers a reload,
 * and onDestroyView unregisters, tying the subscription to the view.
 */
package com.welteno.barcodescanner.qrcodescanner.templates;

import theme.ThemeColors;

import views.NewView;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.templates.adapter.TemplateRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import event.RatingFinishEvent;

import template.presenter.NewTemplatesPresenter;

public class NewFragment extends ATemplateFragment implements NewView {

    private RecyclerView recyclerView;
    private TemplateRecyclerAdapter adapter;
    private NewTemplatesPresenter presenter;

    /**
     * The arguments bundle passed to setArguments holds only the "FROM" int.
     */
    public static NewFragment newInstance(int from) {
        NewFragment instance = new NewFragment();
        Bundle arguments = new Bundle();
        // Arguments are restored by the framework when the fragment is recreated, so FROM still
        // reaches the presenter after a restore.
        arguments.putInt("FROM", from);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already returned the layout, so requireView() in initRecyclerView
        // succeeds.
        initContent();
    }

    @Override
    public View createContentView(ViewGroup container) {
        // Uses the shared fragment_template_content layout, not attached to container; only the
        // label string differs from the other categories.
        View view = LayoutInflater.from(QRCodeAndBarcodeScannerApplication.getAppContext())
                .inflate(R.layout.fragment_template_content, container, false);
        TextView textTab = view.findViewById(R.id.text_tab);
        textTab.setText(R.string.new_example);
        // Tab label: accent color when selected, grey otherwise
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        // Matched by index with states: accent color while the label is selected, text_grey
        // otherwise; the sets are mutually exclusive, so one color always applies.
        int[] colors = new int[]{
                ThemeColors.getAccentColor(),
                QRCodeAndBarcodeScannerApplication.getAppContext().getResources().getColor(R.color.text_grey)};
        textTab.setTextColor(new ColorStateList(states, colors));

        return view;
    }

    private void initContent() {
        // The adapter must exist before the presenter does, because showTemplates writes straight
        // into adapter.
        initRecyclerView();
        initPresenter();
    }

    private void initRecyclerView() {
        recyclerView = requireView().findViewById(R.id.fragment_new_list);
        // Span count 2: for example, seven templates take four rows, the last holding one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateRecyclerAdapter(getActivity());
        // The listener field is set by its initializer during construction, before this method
        // runs.
        adapter.setClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new NewTemplatesPresenter(this);
        // The bundle holds the FROM value from newInstance; it is null if the fragment was created
        // some other way.
        presenter.handleArguments(getArguments());
    }

    @Override
    public void showTemplates(List<Template> templateList) {
        adapter.setTemplates(templateList);
    }

    /**
     * Reads presenter only when a tap happens; initContent assigns it before the grid can receive
     * taps.
     */
    private TemplateRecyclerAdapter.TemplateClickListener itemClickListener = new TemplateRecyclerAdapter.TemplateClickListener() {
        @Override
        public void onTemplateClick(Template template) {
            presenter.onTemplateSelected(template);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matched by the unregister in onDestroyView, so each created view has exactly one
        // registration.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_new, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    /**
     * Main-thread delivery keeps the reload on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        presenter.loadTemplates();
    }

    @Override
    public Activity getHostContext() {
        return getHostActivity();
    }
}
