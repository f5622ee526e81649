/*
 * Base for each history page: onViewCreated wires the RecyclerView to a HistoryRecyclerAdapter and
 * finds the empty view. onResume then calls loadHistory, so the subclass's presenter answers with
 * codes that end up in showCodes.
 */
package com.welteno.barcodescanner.qrcodescanner.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.history.adapter.HistoryRecyclerAdapter;

import java.util.List;

/**
 * One page of the history tab: a list of stored codes, or an empty state. The list is read again
 * on every resume, because the result screens change it.
 */
public abstract class AHistoryFragment extends BaseFragment implements HistoryRecyclerAdapter.OnItemClickListener {

    /**
     * Both are assigned in onViewCreated, which runs before onResume, so showCodes may rely on
     * them.
     */
    private HistoryRecyclerAdapter adapter;
    private TextView emptyView;

    /**
     * The tab title (a string resource).
     */
    public abstract int getTitleRes();

    /**
     * Each subclass starts its presenter here.
     */
    protected abstract void loadHistory();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.historyRecyclerView);
        // A LinearLayoutManager lays the codes out in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryRecyclerAdapter(getContext());
        // Taps reach this fragment's onItemClick, which each subclass overrides to open its own
        // result screen.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.historyEmptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    protected void showCodes(List<Code> codes) {
        adapter.setItems(codes);
        // Null or empty shows the empty view; the adapter still gets the list unchanged.
        emptyView.setVisibility(codes == null || codes.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
