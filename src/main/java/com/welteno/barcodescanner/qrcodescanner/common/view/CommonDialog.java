/*
 * Builds a full-screen confirmation dialog with a title and cancel and confirm buttons. The
 * constructor inflates the layout and styles the buttons. One click listener routes taps by view
 * id. Cancel only closes the dialog. Confirm closes it and then calls the ConfirmListener. The
 * setters return the dialog so calls can be chained before show().
 */
package com.welteno.barcodescanner.qrcodescanner.common.view;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;

public class CommonDialog extends Dialog {

    private TextView titleView;

    private TextView cancelButton;

    private TextView confirmButton;

    private ConfirmListener confirmListener;

    /**
     * Both buttons share this listener and are told apart by their layout ids. Clicks from any
     * other view do nothing.
     */
    private View.OnClickListener clickListener = v -> {
        int id = v.getId();
        if (id == R.id.cancel_button) {
            dismissIfShowing();
        } else if (id == R.id.ok_button) {
            confirmAndDismiss();
        }
    };

    public CommonDialog(Context context) {
        super(context, R.style.LightProgressDialog);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_common);
        // The window fills the screen, so the layout alone decides where the visible panel sits.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.title);

        cancelButton = findViewById(R.id.cancel_button);

        // The cancel button gets a 20dp-rounded background in select_bg_color. The confirm button
        // below gets the same shape in the current theme colour.
        GradientDrawable drawableYes = new GradientDrawable();
        drawableYes.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        drawableYes.setColor(getContext().getResources().getColor(R.color.select_bg_color));
        cancelButton.setBackground(drawableYes);
        cancelButton.setOnClickListener(clickListener);

        confirmButton = findViewById(R.id.ok_button);

        GradientDrawable drawableNo = new GradientDrawable();
        drawableNo.setCornerRadius(DisplayUtil.dpToPx(20.0F));
        drawableNo.setColor(ThemeColors.getThemeColor());
        confirmButton.setBackground(drawableNo);
        confirmButton.setOnClickListener(clickListener);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The dialog is closed before the callback runs. With no listener set, confirming just closes
     * it.
     */
    private void confirmAndDismiss() {
        if (isShowing()) {
            dismiss();
        }
        if (null != confirmListener) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Works only after construction, because titleView is looked up in setupViews, which the
     * constructor runs.
     */
    public CommonDialog setTitleResId(int resId) {
        titleView.setText(resId);
        return this;
    }

    public CommonDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
