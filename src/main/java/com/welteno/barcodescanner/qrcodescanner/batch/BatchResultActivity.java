/*
 * Shows a list of codes handed over by launch through the static codes field. onCreate sets the
 * layout, wires the back button to the presenter, and gives a vertical RecyclerView its adapter.
 * It then creates and starts BatchResultPresenter and shows the codes. Tapping a row opens
 * ScanResultActivity for that code, and a null or empty list shows the empty view instead.
 */
package com.welteno.barcodescanner.qrcodescanner.batch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.batch.adapter.BatchResultRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.scan.result.ScanResultActivity;

import contract.BatchResultView;
import presenter.BatchResultPresenter;

import java.util.List;

public class BatchResultActivity extends BaseActivity implements BatchResultView {
    /**
     * Static so that launch can hand over the list without putting it in the Intent; the activity
     * reads whatever this holds when it is created, so it must be set before startActivity.
     */
    public static List<Code> codes;

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private BatchResultRecyclerAdapter adapter;
    private BatchResultPresenter presenter;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each view with this listener sends its own id to the presenter; here only back_view
            // has it.
            presenter.handleClick(v.getId());
        }
    };

    private BatchResultRecyclerAdapter.OnCodeClickListener adapterListener = new BatchResultRecyclerAdapter.OnCodeClickListener() {
        @Override
        public void onCodeClick(Code code) {
            // show scan code single detail
            ScanResultActivity.start(BatchResultActivity.this, code, 3);
        }
    };

    public static void launch(Context context, List<Code> codes) {
        BatchResultActivity.codes = codes;
        Intent intent = new Intent(context, BatchResultActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        // initialize views
        initViews();
        // initialize presenter and operations on button click
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BatchResultPresenter(this);
        presenter.start();
        // display codes
        showCodes(codes);
    }

    private void initViews() {
        setContentView(R.layout.activity_batch_result_layout);

        findViewById(R.id.back_view).setOnClickListener(clickListener);

        recyclerView = findViewById(R.id.recycler_result_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BatchResultRecyclerAdapter(this);
        adapter.setListener(adapterListener);
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void showCodes(List<Code> codes) {
        // A null list and an empty list both show the empty view; the adapter still gets the list,
        // so it reports 0 items.
        if(codes != null && codes.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setCodes(codes);
    }

}
