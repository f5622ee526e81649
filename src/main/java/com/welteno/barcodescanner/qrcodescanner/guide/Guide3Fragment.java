/*
 * Shows one guide page by inflating the fragment_guide3 layout and adds no behaviour to
 * BaseFragment.
 */
package com.welteno.barcodescanner.qrcodescanner.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class Guide3Fragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_guide3, container, false);
  }
}
