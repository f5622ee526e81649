/*
 * Runs the QR code editing screen. It shows a square preview of the code with a text line and a
 * frame image, a toolbar of style tools, and a container where a tool's panel fragment opens. The
 * code to edit arrives through the static selectedCode, which start sets before launching.
 * QrEditPresenter is created after the views and drives them through the EditView methods. Clicks
 * reach it by view id, and style changes posted on the event bus are received on the main thread
 * and handed to the matching presenter methods. Back first closes an open panel before leaving the
 * screen.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import views.EditView;

import events.ColorChangeEvent;
import events.DotChangeEvent;
import events.EyeChangeEvent;
import events.ForegroundGradientEvent;
import events.ForegroundImageEvent;
import events.LogoChangeEvent;
import events.TextChangeEvent;
import events.TextColorChangeEvent;
import events.TypefaceChangeEvent;

import editing.TemplateEditor;

import theme.ThemeColors;

import app.util.DisplayUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.presenter.QrEditPresenter;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import org.greenrobot.eventbus.Subscribe;

import permissions.PermissionUtils;

import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusHelper;

public class EditActivity extends BaseActivity implements EditView {

    /**
     * Static, so every instance shares it and it lives as long as the process. Nothing in this
     * class assigns it.
     */
    public static Template selectedTemplate;
    /**
     * Held statically because start passes the code without an intent extra. Each start call
     * overwrites it.
     */
    public static Code selectedCode;
    private QrEditPresenter presenter;
    private LinearLayout toolbarLayout;
    private ImageView toolButton1;
    private ImageView toolButton2;
    private ImageView toolButton3;
    private ImageView toolButton4;
    private ImageView toolButton5;
    private ImageView toolButton6;
    /**
     * The panel last shown by showPanel, kept so that onBackPressed can remove it.
     */
    private BaseFragment currentFragment;
    private RelativeLayout fragmentContainer;
    /**
     * Every clickable item shares this listener, so the presenter tells them apart only by view
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().onMenuItemClick(v.getId());
        }
    };
    private ImageView qrPreview;
    private ImageView previewImage;
    private TextView textView;
    private LinearLayout toolsContainer;

    private void init() {
        initViews();
        initPresenter();
    }

    /**
     * Subscribes to the bus here and unsubscribes in onDestroy. initialize runs last, so every
     * view field is already set when the presenter first calls back.
     */
    private void initPresenter() {
        EventBusHelper.register(this);
        presenter = new QrEditPresenter(this);
        presenter.initialize();
    }

    private void initViews() {
        setContentView(R.layout.activity_edit_qr);
        // Back, top, text, tool items 3 to 6, save and templates all forward to the same listener.
        findViewById(R.id.btnBack).setOnClickListener(clickListener);
        findViewById(R.id.btnTop).setOnClickListener(clickListener);
        findViewById(R.id.llText).setOnClickListener(clickListener);
        findViewById(R.id.toolItem3).setOnClickListener(clickListener);
        findViewById(R.id.toolItem4).setOnClickListener(clickListener);
        findViewById(R.id.toolItem5).setOnClickListener(clickListener);
        findViewById(R.id.toolItem6).setOnClickListener(clickListener);
        findViewById(R.id.btnSave).setOnClickListener(clickListener);
        TextView templatesButton = findViewById(R.id.btnTemplates);
        templatesButton.setTextColor(ThemeColors.getAccentColor());
        templatesButton.setOnClickListener(clickListener);
        toolsContainer = findViewById(R.id.toolsContainer);
        // Square preview: screen width minus a 16dp margin on each side
        int width = DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(16.0F) * 2);
        RelativeLayout topContainer = findViewById(R.id.rlTop);
        // These casts require the views' parents to be LinearLayouts. Any other parent type in the
        // layout throws ClassCastException.
        LinearLayout.LayoutParams topContainerLayoutParams = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
        topContainerLayoutParams.height = DisplayUtil.dpToPx(32.0F) + width;
        topContainer.setLayoutParams(topContainerLayoutParams);
        RelativeLayout qrContainer = findViewById(R.id.qrContainer);
        LinearLayout.LayoutParams qrContainerLayoutParams = (LinearLayout.LayoutParams) qrContainer.getLayoutParams();
        qrContainerLayoutParams.width = width;
        qrContainerLayoutParams.height = width;
        qrContainer.setLayoutParams(qrContainerLayoutParams);
        previewImage = findViewById(R.id.ivImage);
        qrPreview = findViewById(R.id.ivQR);
        textView = findViewById(R.id.tvText);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // The text gets the same width as the QR box, so the two span exactly the same width.
        textLayoutParams.width = width;
        textView.setLayoutParams(textLayoutParams);
        toolbarLayout = findViewById(R.id.toolbarLayout);
        toolButton1 = findViewById(R.id.toolButton1);
        toolButton2 = findViewById(R.id.toolButton2);
        toolButton3 = findViewById(R.id.toolButton3);
        toolButton4 = findViewById(R.id.toolButton4);
        toolButton5 = findViewById(R.id.toolButton5);
        toolButton6 = findViewById(R.id.toolButton6);
        fragmentContainer = findViewById(R.id.container);
    }

    /**
     * The code is set before startActivity, because the new activity reads it from the static
     * field and not from the intent.
     */
    public static void start(Context context, Code code) {
        selectedCode = code;
        context.startActivity(new Intent(context, EditActivity.class));
    }

    @Override
    public void setTypeface(Typeface textTypeface) {
        textView.setTypeface(textTypeface);
    }

    @Override
    public void setQrCodeLayout(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrPreview.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        qrPreview.setLayoutParams(layoutParams);
    }

    @Override
    public void showPanel(BaseFragment fragment) {
        currentFragment = fragment;
        toolbarLayout.setVisibility(View.INVISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ThemeColors.getBackgroundColor());
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(8.0F));
        Drawable drawable1 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu1, getTheme());
        drawable1.setTint(ThemeColors.getAccentColor());
        Drawable drawable2 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu2, getTheme());
        drawable2.setTint(ThemeColors.getAccentColor());
        Drawable drawable3 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu3, getTheme());
        drawable3.setTint(ThemeColors.getAccentColor());
        Drawable drawable4 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu4, getTheme());
        drawable4.setTint(ThemeColors.getAccentColor());
        Drawable drawable5 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu5, getTheme());
        drawable5.setTint(ThemeColors.getAccentColor());
        Drawable drawable6 = VectorDrawableCompat.create(getResources(), R.drawable.ic_menu6, getTheme());
        drawable6.setTint(ThemeColors.getAccentColor());
        toolButton1.setBackground(gradientDrawable);
        toolButton1.setImageDrawable(drawable1);
        toolButton2.setBackground(gradientDrawable);
        toolButton2.setImageDrawable(drawable2);
        toolButton3.setBackground(gradientDrawable);
        toolButton3.setImageDrawable(drawable3);
        toolButton4.setBackground(gradientDrawable);
        toolButton4.setImageDrawable(drawable4);
        toolButton5.setBackground(gradientDrawable);
        toolButton5.setImageDrawable(drawable5);
        toolButton6.setBackground(gradientDrawable);
        toolButton6.setImageDrawable(drawable6);
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    @Override
    public void showFrame(String path) {
        // Glide loads the frame image from the given path into the preview asynchronously.
        Glide.with(this).load(path).into(previewImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes through the default handling first and is then passed to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            toolbarLayout.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.INVISIBLE);
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initPresenter, so the bus drops its reference to the destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDotsEvent(DotChangeEvent event) {
        presenter.onDotChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEyesEvent(EyeChangeEvent event) {
        presenter.onEyeChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundColorEvent(ColorChangeEvent event) {
        presenter.onColorChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundGradientEvent(ForegroundGradientEvent event) {
        presenter.onGradientChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundImageEvent(ForegroundImageEvent event) {
        presenter.onImageChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoEvent(LogoChangeEvent event) {
        presenter.onLogoChanged(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtils together with this activity, not to the
        // presenter.
        PermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateEvent(TemplateEditor event) {
        presenter.onTemplateSelected(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextColorEvent(TextColorChangeEvent event) {
        presenter.onTextColorChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextEvent(TextChangeEvent event) {
        presenter.onTextChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextTypefaceEvent(TypefaceChangeEvent event) {
        presenter.onTypefaceChanged(event);
    }

    private QrEditPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setQrCodeBitmap(Bitmap qrBitmap) {
        qrPreview.setImageBitmap(qrBitmap);
    }

    @Override
    public LinearLayout getToolsContainer() {
        return toolsContainer;
    }

    @Override
    public View getQrCodeView() {
        // Looked up on every call rather than cached in a field.
        return findViewById(R.id.qrContent);
    }

    @Override
    public void setTextColor(int color) {
        // Takes a colour resource id, not a colour value. It is resolved through
        // getResources().getColor before being applied.
        textView.setTextColor(getResources().getColor(color));
    }

}
