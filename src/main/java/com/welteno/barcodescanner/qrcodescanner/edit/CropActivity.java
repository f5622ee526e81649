/*
 * Shows an image in a CropImageView for cropping and leaves the actual work to CropPresenter.
 * onCreate builds the views first. It then creates the presenter with this activity as its
 * CropView and hands it the launching intent. Both buttons send their view id through one shared
 * listener to the presenter. The presenter reaches back through getCropImageView, showBitmap and
 * getActivity.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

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

import app.util.DisplayUtil;

import com.isseiaoki.simplecropview.CropImageView;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;

public class CropActivity extends BaseActivity implements CropView {

    private CropImageView cropImageView;
    private TextView cropButton;
    private CropPresenter cropPresenter;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().onClick(v.getId());
        }
    };

    /**
     * Views must exist before the presenter is built, because the presenter receives this view and
     * the intent at once.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        cropPresenter = new CropPresenter(this);
        cropPresenter.loadIntent(getIntent());
    }

    private void initViews() {
        setContentView(R.layout.layout_crop_view);
        findViewById(R.id.btnBack).setOnClickListener(clickListener);
        cropImageView = findViewById(R.id.ivCropImage);
        cropButton = findViewById(R.id.btnCrop);
        cropButton.setOnClickListener(clickListener);
    }

    /**
     * The "FROM" and "IMAGE_URI" extras are what the presenter's loadIntent receives through
     * getIntent. The Uri travels as a Parcelable.
     */
    public static void start(Context context, int from, Uri imageURI) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("FROM", from);
        intent.putExtra("IMAGE_URI", imageURI);
        context.startActivity(intent);
    }

    @Override
    public CropImageView getCropImageView() {
        return cropImageView;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        cropImageView.setImageBitmap(bitmap);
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

    private CropPresenter getPresenter() {
        return cropPresenter;
    }

    @Override
    public void applyTheme() {
        cropImageView.setHandleColor(ThemeColors.getAccentColor());
        cropImageView.setFrameColor(ThemeColors.getAccentColor());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getAccentColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(28.0F));
        cropButton.setBackground(gradientDrawable);
    }
}
