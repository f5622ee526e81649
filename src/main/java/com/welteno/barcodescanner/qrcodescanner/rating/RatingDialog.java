/*
 * Full-screen rating prompt. Construction builds the views, sizes the banner and stores the
 * current time as the rating-dialog show time in AppPreferences, even if show() is never called.
 * Cancel only dismisses. Rate dismisses and marks both the rating prompt and the rating-to-unlock
 * prompt as accepted. It then depends on the rating_to_play flag: either it opens the store
 * listing and posts a RatingFinishEvent 500 ms later, or it opens a feedback email.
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

public class RatingDialog extends Dialog {

    /**
     * Kept because the feedback-email path needs an Activity rather than the dialog's Context.
     */
    private Activity activity;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancelView:
                    onCancelClick();
                    break;
                case R.id.rateUsView:
                    onRateClick();
                    break;
            }
        }
    };

    public RatingDialog(Activity activity) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.rating_dialog);
        getWindow().setLayout(-1, -1);
        findViewById(R.id.cancelView)
                .setOnClickListener(clickListener);
        TextView rateUsView = findViewById(R.id.rateUsView);
        GradientDrawable btnBackDrawable = new GradientDrawable();
        btnBackDrawable.setCornerRadius(DisplayUtil.dpToPx(22f));
        btnBackDrawable.setColor(ThemeColors.getPrimaryColor());
        rateUsView.setBackground(btnBackDrawable);
        rateUsView.setOnClickListener(clickListener);
        ImageView bannerImage = findViewById(R.id.bannerImg);
        // The banner spans the screen minus 30dp on each side, and its height is 32% of that
        // width. At 1dp = 1px on a 1080px-wide screen, the width is 1020 and the height is (int)
        // 326.4 = 326.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(30f) * 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.32f);
        bannerImage.setLayoutParams(layoutParams);
        AppPreferences.getInstance()
                .setRatingDialogShowTime(System.currentTimeMillis());
    }

    private void onCancelClick() {
        dismissDialog();
    }

    private void onRateClick() {
        rateAndDismiss();
    }

    private void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void rateAndDismiss() {
        if (isShowing()) {
            dismiss();
        }
        // Both flags are set before the branch, so they are recorded on either path.
        AppPreferences.getInstance().setRatingDialogYesClicked(true);
        AppPreferences.getInstance().setRatingToUnlockDialogYesClicked(true);
        if (FlagStore.isFlagEnabled("rating_to_play")) {
            PlayStoreUtil.openStoreListing(getContext(), getContext().getPackageName());
            // The event goes to the main looper 500 ms after the store listing is requested, not
            // when the user comes back.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    new RatingFinishEvent().post();
                }
            }, 500);
        } else {
            SharingUtil.sendFeedbackEmail(activity);
        }
    }
}
