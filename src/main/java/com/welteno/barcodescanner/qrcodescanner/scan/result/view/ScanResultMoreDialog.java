/*
 * Full-screen options dialog for a scanned code: tapping the background mask closes it, and
 * tapping add-note closes it and opens a ScanResultNoteDialog with the same code and source.
 */
package com.welteno.barcodescanner.qrcodescanner.scan.result.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

public class ScanResultMoreDialog extends Dialog {

    /**
     * Only passed on to the note dialog; it can be null, since the presenter passes currentCode
     * unchecked.
     */
    private Code code;
    private int source;

    public ScanResultMoreDialog(Context context, Code code, int source) {
        super(context, 2131886375);
        this.code = code;
        this.source = source;
        setupViews();
    }

    private void setupViews() {
        setContentView(2131493155);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById(R.id.mask).setOnClickListener(clickListener);
        findViewById(R.id.add_note).setOnClickListener(clickListener);
    }

    /**
     * Dismisses first, so the options dialog and the note dialog are not shown together.
     */
    private void openNoteDialog() {
        if (isShowing()) {
            dismiss();
        }
        new ScanResultNoteDialog(getContext(), code, source).show();
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Set before the constructor body runs, so setupViews can attach it to both views.
     */
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.add_note) { // 【添加笔记】按钮
                openNoteDialog();
            } else if (id == R.id.mask) { // 背景蒙板
                dismissIfShowing();
            }
        }
    };

}
