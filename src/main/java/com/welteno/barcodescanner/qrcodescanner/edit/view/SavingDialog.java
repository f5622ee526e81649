/*
 * Full-screen dialog using the DialogNoDim style that shows the dialog_saving layout as soon as it
 * is constructed.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.view;

import android.app.Dialog;
import android.content.Context;

import com.welteno.barcodescanner.qrcodescanner.R;

public class SavingDialog extends Dialog {

  public SavingDialog(Context context) {
    super(context, R.style.DialogNoDim);
    initView();
  }

  private void initView() {
    setContentView(R.layout.dialog_saving);
    // -1 is MATCH_PARENT, so the window fills the width and height of the screen.
    getWindow().setLayout(-1, -1);
  }
}
