/*
 * A fragment that shows creatable code types in a three-column grid and supplies a tab header for
 * its host. Once its view exists, it sets up the grid and adapter, then creates a
 * CreateListPresenter and calls onResume. The presenter delivers items through onItemsLoaded,
 * which hands them to the adapter. createHeaderView builds a title whose colour follows its
 * selected state.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreateItemsCallback;
import app.barcode.presenter.CreateListPresenter;
import theme.ThemeColors;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.create.adapter.CreateCodeRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

/**
 * Fragment that lists the items for creating barcodes.
 */
public class CreateBarcodeFragment extends ACreateFragment implements CreateItemsCallback {

    private CreateListPresenter presenter;

    private RecyclerView recyclerView;
    private CreateCodeRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(2131492992, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * init views and presenter
     */
    private void init() {
        initRecyclerView();
        initPresenter();
    }

    /**
     * init presenter
     */
    private void initPresenter() {
        presenter = new CreateListPresenter(this);
        presenter.onResume();
    }

    /**
     * init views
     */
    private void initRecyclerView() {
        // requireView succeeds here because init runs from onViewCreated, after onCreateView has
        // returned the layout.
        View layout = requireView();
        recyclerView = layout.findViewById(2131296465);

        // Three columns per row: seven items fill two full rows and put one item on a third.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new CreateCodeRecyclerAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * @return new instance of the fragment.
     */
    public static CreateBarcodeFragment newInstance() {
        return new CreateBarcodeFragment();
    }

    @Override
    public View createHeaderView(ViewGroup container) {
        // Inflated with the application context rather than the fragment's, so it does not depend
        // on the fragment's context. attachToRoot is false, so the caller adds the header.
        View header = LayoutInflater.from(QRCodeAndBarcodeScannerApplication.getAppContext()).inflate(2131492964, container, false);
        TextView title = header.findViewById(2131296847);
        title.setText(2131820625);

        // States are matched in order. A selected title takes the accent colour, and any other
        // title gets the grey colour resource.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected},
                new int[] {-android.R.attr.state_selected}
        };

        int[] colors = new int[] {
                ThemeColors.getAccentColor(),
                QRCodeAndBarcodeScannerApplication.getAppContext().getResources().getColor(2131034151),
        };

        ColorStateList list = new ColorStateList(states, colors);

        title.setTextColor(list);

        return header;
    }

    @Override
    public void onItemsLoaded(List<Create> items) {
        adapter.setItems(items);
    }
}
