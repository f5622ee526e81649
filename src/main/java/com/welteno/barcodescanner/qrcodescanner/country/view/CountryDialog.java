/*
 * Shows a full-screen dialog that lists countries and records the one picked. The constructor
 * builds the views first and then starts a CountryLoadTask whose callback fills the adapter.
 * Tapping a row closes the dialog, saves the dial code in AppPreferences and passes it to the
 * CountryPickListener. Tapping the root view only closes the dialog.
 */
package com.welteno.barcodescanner.qrcodescanner.country.view;

import app.util.AppPreferences;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.country.adapter.CountryRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.country.bean.Country;

import java.util.List;

import loader.CountryLoadTask;
import task.ResultCallbackHolder;

public class CountryDialog extends Dialog {

    private RecyclerView recyclerView;
    private CountryRecyclerAdapter adapter;

    private CountryPickListener pickListener;

    /**
     * 异步加载国家数据
     */
    private CountryLoadTask loadTask;

    /**
     * Passes the loaded list straight to the adapter. A null result shows an empty list, because
     * the adapter counts null as zero items.
     */
    private ResultCallbackHolder.AsyncCallback<List<Country>> loadCallback = new ResultCallbackHolder.AsyncCallback<List<Country>>() {
        @Override
        public void onResult(List<Country> result) {
            adapter.setCountries(result);
        }
    };

    /**
     * The dial code is saved before the pick listener is called, so the listener can already read
     * it from preferences.
     */
    private CountryRecyclerAdapter.CountrySelectListener adapterListener = new CountryRecyclerAdapter.CountrySelectListener() {
        @Override
        public void onCountrySelected(String code) {
            if (isShowing()) {
                dismiss();
            }
            // 选中的国家区号存起来
            AppPreferences.getInstance().setCountryCode(code);
            if (null != pickListener) {
                pickListener.onCountryPicked(code);
            }
        }
    };

    public CountryDialog(Context context) {
        super(context, R.style.LightProgressDialog);
        init();
    }

    /**
     * setupViews must run first, because the load callback writes into the adapter that setupViews
     * creates.
     */
    private void init() {
        setupViews();
        initLoadTask();
    }

    private void initLoadTask() {
        loadTask = new CountryLoadTask();
        loadTask.setCallback(loadCallback);
        loadIfNeeded();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_select_country);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        recyclerView = findViewById(R.id.country_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CountryRecyclerAdapter(getContext());
        adapter.setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    private void loadIfNeeded() {
        // Loads only when loadTask.isReady() is true. Otherwise the list stays empty and nothing
        // retries it.
        if (!loadTask.isReady()) {
            return;
        }
        loadTask.executeTaskInLocal();
    }

    /**
     * Can be set after construction, because pickListener is read only when a row is tapped.
     */
    public void setPickListener(CountryPickListener listener) {
        this.pickListener = listener;
    }

    public interface CountryPickListener {
        void onCountryPicked(String code);
    }
}
