/*
 * Lists eye styles in a five-column grid, which EyesPresenter fills through setEyes. The fragment
 * registers on the event bus when its view is created and unregisters when the view is destroyed,
 * so it receives events only while it has a view. A RatingFinishEvent arrives on the main thread
 * and is passed to the presenter.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import views.EyesView;

import presenters.EyesPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.EyesRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye;

import java.util.List;

import event.RatingFinishEvent;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class EyesFragment extends BaseFragment implements EyesView {

    private EyesPresenter presenter;
    private RecyclerView eyesRecycler;
    private EyesRecyclerAdapter eyesAdapter;

    /**
     * The adapter is built before the presenter starts, because setEyes writes into eyesAdapter,
     * which would still be null otherwise.
     */
    private void setUp() {
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new EyesPresenter(this);
        presenter.start();
    }

    private void initRecyclerView() {
        // requireView succeeds here because setUp runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        eyesRecycler = requireView().findViewById(R.id.eyesRecycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        eyesRecycler.setLayoutManager(gridLayoutManager);
        eyesAdapter = new EyesRecyclerAdapter(getActivity());
        eyesRecycler.setAdapter(eyesAdapter);
    }

    public static EyesFragment newInstance() {
        return new EyesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView rather than onDestroy, so registration follows
        // the view lifecycle and can repeat if the view is recreated.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.layout_fragment_eyes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp();
    }

    @Override
    public void setEyes(List<Eye> eyes) {
        eyesAdapter.setEyes(eyes);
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
