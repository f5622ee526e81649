/*
 * Full-screen rating prompt whose acceptance is reported to the caller through UnlockListener.
 * Construction builds the views and sizes the banner but records no show time. Cancel only
 * dismisses. Rate dismisses and sets only the rating-to-unlock accepted flag. When rating_to_play
 * is enabled, it opens the store listing and 500 ms later notifies the listener and posts
 * RatingFinishEvent. Otherwise it opens a feedback email and the listener is not called.
 */
package com.welteno.barcodescanner.qrcodescanner.rating;

import theme.ThemeColors;

import app.util.AppPreferences;
import app.util.DisplayUtil;
import app.util.PlayStoreUtil;

import flag.FlagStore;

import app.util.SharingUtil;

import event.RatingFinishEvent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteno.barcodescanner.qrcodescanner.R;

public class RatingToUnlockDialog extends Dialog {

    private Activity activity;
    /**
     * Optional; null means no callback. It is set through setUnlockListener, which can be chained
     * after the constructor.
     */
    private UnlockListener unlockListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancelView:
                    onCloseClick();
                    break;
                case R.id.rateUsView:
                    onRateClick();
                    break;
            }
        }
    };

    public RatingToUnlockDialog(Activity activity) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.rating_to_unlock_dialog);
        getWindow().setLayout(-1, -1);
        findViewById(R.id.cancelView)
                .setOnClickListener(clickListener);
        TextView rateUsView = findViewById(R.id.rateUsView);
        GradientDrawable rateDrawable = new GradientDrawable();
        rateDrawable.setCornerRadius(DisplayUtil.dpToPx(22f));
        rateDrawable.setColor(ThemeColors.getPrimaryColor());
        rateUsView.setBackground(rateDrawable);
        rateUsView.setOnClickListener(clickListener);
        ImageView bannerImage = findViewById(R.id.bannerImg);
        // Holds the banner width, which is the screen width less 30dp per side; the height is 0.32
        // of it, so a width of 1020px gives a height of 326px.
        int screenWidth = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(30f) * 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth * 0.32f);
        bannerImage.setLayoutParams(params);
    }

    private void onCloseClick() {
        dismissDialog();
    }

    private void onRateClick() {
        rateAndUnlock();
    }

    private void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void rateAndUnlock() {
        if (isShowing()) {
            dismiss();
        }
        AppPreferences.getInstance().setRatingToUnlockDialogYesClicked(true);
        if (FlagStore.isFlagEnabled("rating_to_play")) {
            PlayStoreUtil.openStoreListing(getContext(), getContext().getPackageName());
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener runs before the finish event, and only on this delayed store
                    // path.
                    if (unlockListener != null) {
                        unlockListener.onUnlocked();
                    }
                    new RatingFinishEvent().post();
                }
            }, 500);
        } else {
            SharingUtil.sendFeedbackEmail(activity);
        }
    }

    /**
     * Returns this for chaining, as in new RatingToUnlockDialog(a).setUnlockListener(l).show().
     * The delayed runnable reads the field when it runs, so a listener set within the 500 ms
     * window is still called.
     */
    public RatingToUnlockDialog setUnlockListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
        return this;
    }

    public interface UnlockListener {
        void onUnlocked();
    }
}
