/*
 * Launch screen: onCreate sets the ac_launcher layout, then passes the activity itself as the
 * ActivityProvider to a new LauncherPresenter and starts it. The presenter is not kept in a field,
 * so nothing here calls it again.
 */
package com.welteno.barcodescanner.qrcodescanner.launcher;

import android.app.Activity;
import android.os.Bundle;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

import launchercontract.ActivityProvider;
import launcherpresenter.LauncherPresenter;

public class LauncherActivity extends BaseActivity implements ActivityProvider {

    private void init() {
        setupView();
        startPresenter();
    }

    private void startPresenter() {
        LauncherPresenter presenter = new LauncherPresenter(this);
        presenter.start();
    }

    private void setupView() {
        setContentView(R.layout.ac_launcher);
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
}
