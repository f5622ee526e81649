package com.welteno.barcodescanner.qrcodescanner.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bus.EventBusHelper;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import app.events.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import permissionevent.CameraPermissionEvent;

import app.scan.control.PermissionFragmentPresenter;

import views.PermissionView;

/**
 * Scan tab host. presenter.onResume is run again on every CameraPermissionEvent.
 */
public class ScanFragment extends BaseFragment implements PermissionView {

    private PermissionFragmentPresenter presenter;

    private void initPresenter() {
        presenter = new PermissionFragmentPresenter(this);
        presenter.onCreate();
    }

    public static ScanFragment newInstance() {
        return new ScanFragment();
    }

    @Override
    public void Q2(View view, Bundle savedInstanceState) {
        super.Q2(view, savedInstanceState);
        // The permission-event handler calls this presenter, so it must exist before a
        // CameraPermissionEvent is delivered.
        initPresenter();
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        h1().o().r(
                        R.id.contentView,
                        fragment)
                .j();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraPermissionChangedEvent(CameraPermissionEvent event) {
        presenter.onResume();
    }

    @Override
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bus registration happens here at inflation and is undone in y2. Keep the two paired.
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.frag_scan, container, false);
    }

    @Override
    public void y2() {
        super.y2();
        EventBusHelper.unregister(this);
    }
}
