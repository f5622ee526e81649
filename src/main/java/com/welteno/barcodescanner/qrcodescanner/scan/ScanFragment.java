/*
 * Hosts a child fragment chosen by a PermissionFragmentPresenter, which is created in
 * onViewCreated and shows its choice in contentView through showFragment. The fragment listens on
 * the event bus while its view exists. A CameraPermissionEvent runs the presenter's onResume
 * again, so the presenter re-evaluates the display after a permission change.
 */
package com.welteno.barcodescanner.qrcodescanner.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bus.EventBusHelper;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import event.CameraPermissionEvent;

import app.scan.control.PermissionFragmentPresenter;

import contract.PermissionView;

public class ScanFragment extends BaseFragment implements PermissionView {

    private PermissionFragmentPresenter presenter;

    /**
     * Called from onViewCreated, which comes after the bus registration in onCreateView.
     */
    private void initPresenter() {
        presenter = new PermissionFragmentPresenter(this);
        presenter.onCreate();
    }

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // replace removes any earlier child in contentView, so after repeated calls only the
        // latest fragment remains.
        getChildFragmentManager().beginTransaction().replace(
                        R.id.contentView,
                        fragment)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraPermissionChangedEvent(CameraPermissionEvent event) {
        presenter.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bus registration happens here at inflation and is undone in onDestroyView. Keep the two paired.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.frag_scan, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }
}
