/*
 * Shows the screen used when the camera cannot be used, offering two option buttons whose clicks
 * are handed to an ImagePickPresenter by view id. Once the view exists, the layout's widgets are
 * bound and the presenter is created with this fragment as its view, and the permission request is
 * retried once. Every later resume asks the presenter to check the camera permission again.
 * applyStyle paints both buttons, the gallery icon and the message text with the current theme
 * colors.
 */
package com.welteno.barcodescanner.qrcodescanner.scan;

import theme.ThemeColors;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scan.control.ImagePickPresenter;
import app.util.DisplayUtil;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;

import contract.ImagePickView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class ScanNoCameraPermissionFragment extends BaseFragment implements ImagePickView {

    /**
     * The fragment does not interpret clicks itself: the clicked view's id goes to the presenter.
     * The presenter is created in onViewCreated, right after the listener is attached to the
     * buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onMenuItemClick(v.getId());
        }
    };

    private ImagePickPresenter presenter;
    private LinearLayout primaryOptionLayout;
    private LinearLayout secondaryOptionLayout;

    private ImageView iconView;
    private TextView messageView;

    private void setUpViews() {
        // Views are bound before the presenter is built, so every widget field is set before the
        // presenter gets this fragment as its view.
        bindViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ImagePickPresenter(this);
        // Runs once per created view, right after the presenter exists, so the permission request
        // is retried each time the layout is rebuilt.
        presenter.retryPermission();
    }

    private void bindViews() {
        primaryOptionLayout = requireView().findViewById(R.id.import_menu_btn_start);
        primaryOptionLayout.setOnClickListener(clickListener);
        secondaryOptionLayout = requireView().findViewById(R.id.scan_btn_gallery);
        secondaryOptionLayout.setOnClickListener(clickListener);
        iconView = requireView().findViewById(R.id.scan_icon_gallery);
        messageView = requireView().findViewById(R.id.scan_text_error_message);
    }

    public static ScanNoCameraPermissionFragment newInstance() {
        return new ScanNoCameraPermissionFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle calls onResume after onViewCreated, so the presenter is already
        // set here. The check repeats every time the fragment comes back to the foreground.
        presenter.checkCameraPermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_no_camera_permission, container, false);
    }

    @Override
    public void applyStyle() {
        // Each button gets its own GradientDrawable because the two use different fill colors;
        // both use a 28dp corner radius converted to pixels.
        GradientDrawable primaryDrawable = new GradientDrawable();
        primaryDrawable.setColor(ThemeColors.getPrimaryColor());
        primaryDrawable.setCornerRadius(DisplayUtil.dpToPx(28.0F));
        primaryOptionLayout.setBackground(primaryDrawable);
        GradientDrawable secondaryDrawable = new GradientDrawable();
        secondaryDrawable.setColor(ThemeColors.getSecondaryColor());
        secondaryDrawable.setCornerRadius(DisplayUtil.dpToPx(28.0F));
        secondaryOptionLayout.setBackground(secondaryDrawable);
        // The gallery icon is inflated with the host activity's theme and then tinted the primary
        // color, the same color as the message text.
        Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_image_24dp,
                getHostActivity().getTheme());
        icon.setTint(ThemeColors.getPrimaryColor());
        iconView.setImageDrawable(icon);
        messageView.setTextColor(ThemeColors.getPrimaryColor());
    }
}
