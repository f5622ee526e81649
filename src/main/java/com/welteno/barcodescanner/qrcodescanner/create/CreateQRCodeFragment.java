/*
 * Shows a three-column grid of creatable entries and a themed header, and fills the grid with
 * whatever list the presenter hands back. onViewCreated builds the RecyclerView and its adapter
 * first, then creates and starts a QRCodePresenter with this fragment as its CreateListCallback.
 * The presenter's onCreatesLoaded call passes the list straight into the adapter. createHeaderView
 * is a separate hook that inflates a title whose colour follows its selected state.
 */
package com.welteno.barcodescanner.qrcodescanner.create;

import app.editor.view.CreateListCallback;
import app.barcode.presenter.QRCodePresenter;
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
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.adapter.CreateCodeRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public class CreateQRCodeFragment extends ACreateFragment implements CreateListCallback {

    private CreateCodeRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private QRCodePresenter presenter;

    /**
     * The adapter must exist before the presenter starts, because onCreatesLoaded writes the
     * loaded list into it.
     */
    private void setUpViews() {
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        this.presenter = new QRCodePresenter(this);
        this.presenter.start();
    }

    private void initRecyclerView() {
        // requireView succeeds here because setUpViews is reached only from onViewCreated, after
        // onCreateView has returned the layout.
        recyclerView = requireView().findViewById(R.id.recycler_view);
        // Three spans per row, so seven entries, for example, lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CreateCodeRecyclerAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public static CreateQRCodeFragment newInstance() {
        return new CreateQRCodeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // Inflated against parent to get its layout params but not attached (false), so the caller
        // decides where the returned view goes.
        View v = LayoutInflater.from(QRCodeAndBarcodeScannerApplication.getInstance()).inflate(R.layout.create_qr_code_list_header, parent, false);
        TextView title = v.findViewById(R.id.title);
        title.setText(R.string.dialog_select_qr_code_type);

        // The first matching state wins: a selected title takes the theme's primary colour, and
        // any unselected title takes Grey300.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
            ThemeColors.getPrimaryColor(),
                QRCodeAndBarcodeScannerApplication.getInstance().getResources().getColor(R.color.Grey300)
        };
        title.setTextColor(new ColorStateList(states, colors));
        return v;
    }

    @Override
    public void onCreatesLoaded(List<Create> creates) {
        // The presenter's list replaces the adapter's content; the grid shows whatever it
        // receives.
        adapter.setItems(creates);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.create_qr_code_fragment, container, false);
    }
}
