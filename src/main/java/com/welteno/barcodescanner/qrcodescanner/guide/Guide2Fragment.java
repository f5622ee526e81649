package com.welteno.barcodescanner.qrcodescanner.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.help.HelpActivity;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link Guide2Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Guide2Fragment extends BaseFragment {

  /**
   * Use this factory method to create a new instance of
   * this fragment.
   *
   * @return A new instance of fragment Guide2Fragment.
   */
  public static Guide2Fragment newInstance() {
    return new Guide2Fragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The listener is attached here rather than in onCreateView, so the layout inflated there is
    // in place before the help view is looked up.
    this.setHelpClickListener();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_guide2, container, false);
  }

  private void setHelpClickListener() {
    View root = this.requireView();
    // The fragment_guide2 layout must contain a view with id help, or the next line throws a
    // NullPointerException.
    View helpButton = root.findViewById(R.id.help);
    helpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HelpActivity.start(getActivity());
      }
    });
  }
}
