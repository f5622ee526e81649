/*
 * Lists dot styles in a two-column grid, which DotsPresenter fills through setDots. The fragment
 * registers on the event bus when its view is created and unregisters when the view is destroyed,
 * so it receives events only while it has a view. A RatingFinishEvent arrives on the main thread
 * and is passed to the presenter.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import views.DotsView;

import presenters.DotsPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.DotsRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;

import java.util.List;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class DotsFragment extends BaseFragment implements DotsView {

    private DotsPresenter presenter;
    private RecyclerView dotsRecycler;
    private DotsRecyclerAdapter dotsAdapter;

    /**
     * The adapter is built before the presenter starts, because setDots writes into dotsAdapter,
     * which would still be null otherwise.
     */
    private void setUp() {
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new DotsPresenter(this);
        presenter.start();
    }

    private void initRecyclerView() {
        // requireView succeeds here because setUp runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        dotsRecycler = requireView().findViewById(R.id.dotsRecycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        dotsRecycler.setLayoutManager(gridLayoutManager);
        dotsAdapter = new DotsRecyclerAdapter(getActivity());
        dotsRecycler.setAdapter(dotsAdapter);
    }

    public static DotsFragment newInstance() {
        return new DotsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView rather than onDestroy, so registration follows
        // the view lifecycle and can repeat if the view is recreated.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.layout_fragment_dots, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public void setDots(List<Dot> dots) {
        dotsAdapter.setDots(dots);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRatingFinishEvent(RatingFinishEvent event) {
        presenter.onRatingFinished();
    }
}
