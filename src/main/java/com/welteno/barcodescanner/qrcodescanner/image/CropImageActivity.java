/*
 * Screen that shows an image in a crop view with a back button and a save button, and leaves the
 * logic to CropPresenter. startCrop launches it with the image Uri under the "IMAGE_URI" extra.
 * onCreate inflates the layout and wires both buttons before it creates the presenter and hands it
 * the launching intent. The presenter reaches back through getCropImageView, showBitmap,
 * applyTheme and getActivity, and button clicks reach it only as view ids.
 */
package com.welteno.barcodescanner.qrcodescanner.image;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import theme.ThemeColors;

import views.CropView;
import presenters.CropPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

public class CropImageActivity extends BaseActivity implements CropView {

    private CropImageView cropImageView;
    private TextView saveButton;

    private CropPresenter presenter;
    /**
     * One listener serves the back and save buttons; the presenter tells them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onClick(v.getId());
        }
    };

    /**
     * Views are set up first, so they exist if the presenter calls back into them while loading
     * the intent.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CropPresenter(this);
        Intent intent = getIntent();
        presenter.loadIntent(intent);
    }

    private void initViews() {
        setContentView(R.layout.activity_crop_image);

        findViewById(R.id.backButton).setOnClickListener(clickListener);

        cropImageView = findViewById(R.id.cropImageView);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(clickListener);
    }

    public static void startCrop(Context context, Uri uri) {
        Intent intent = new Intent(context, CropImageActivity.class);
        // Uri is Parcelable, so it travels in the intent under this key.
        intent.putExtra("IMAGE_URI", uri);
        context.startActivity(intent);
    }

    @Override
    public CropImageView getCropImageView() {
        return cropImageView;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // A failure while setting the bitmap is logged instead of ending the activity.
        try {
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void applyTheme() {
        // Handles, frame and save button all take the accent colour, so a theme change needs only
        // this one call.
        cropImageView.setHandleColor(ThemeColors.getAccentColor());
        cropImageView.setFrameColor(ThemeColors.getAccentColor());

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ThemeColors.getAccentColor());
        gd.setCornerRadius(DisplayUtil.dpToPx(28.0F));
        saveButton.setBackground(gd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
