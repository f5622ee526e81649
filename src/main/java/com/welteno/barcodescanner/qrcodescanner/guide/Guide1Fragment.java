package com.welteno.barcodescanner.qrcodescanner.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link Guide1Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Guide1Fragment extends BaseFragment {

  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment Guide1Fragment.
   */
  public static Guide1Fragment newInstance() {
    // No arguments are passed, so there is no Bundle to restore; a recreated fragment needs
    // nothing extra.
    return new Guide1Fragment();
  }

  /**
   * attachToRoot is false because the fragment host adds the returned view itself; attaching it
   * here as well would add it twice.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_guide1, container, false);
  }
}
