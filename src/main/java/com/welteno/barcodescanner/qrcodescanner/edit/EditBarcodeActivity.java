/*
 * Runs the barcode colouring screen, with a preview image and a horizontal list of foreground
 * colours. start stores the code in the static selectedCode before launching. onCreate builds the
 * views, then creates BarcodePresenter with this activity as its BarcodeView and starts it. Colour
 * picks and button clicks are forwarded to the presenter. setColors and setBarcodeBitmap are the
 * hooks that fill the list and the preview.
 */
package com.welteno.barcodescanner.qrcodescanner.edit;

import views.BarcodeView;

import presenters.BarcodePresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import theme.ThemeColors;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseActivity;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;
import com.welteno.barcodescanner.qrcodescanner.edit.adapter.ForegroundColorRecyclerAdapter;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import permissions.PermissionUtils;

import java.util.List;

public class EditBarcodeActivity extends BaseActivity implements BarcodeView {

    /**
     * Static and overwritten by each start call, so it lives as long as the process.
     */
    public static Code selectedCode;
    private BarcodePresenter presenter;
    private ImageView previewImage;
    private RecyclerView colorRecycler;
    private ForegroundColorRecyclerAdapter colorAdapter;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().onClick(v.getId());
        }
    };

    /**
     * Selecting a colour in the adapter forwards that Color straight to the presenter.
     */
    private ForegroundColorRecyclerAdapter.OnColorSelectListener colorSelectListener = new ForegroundColorRecyclerAdapter.OnColorSelectListener() {
        @Override
        public void onSelect(Color color) {
            getPresenter().onColorSelected(color);
        }
    };

    /**
     * Order matters here: setColors and setBarcodeBitmap use colorAdapter and previewImage, which
     * exist only after initViews.
     */
    private void init() {
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BarcodePresenter(this);
        presenter.start();
    }

    private void initViews() {
        setContentView(R.layout.layout_edit_barcode);
        // Only back and templates go to the click listener, and the presenter tells them apart by
        // view id.
        findViewById(R.id.btnBack).setOnClickListener(clickListener);
        TextView textView = findViewById(R.id.btnTemplates);
        textView.setTextColor(ThemeColors.getAccentColor());
        textView.setOnClickListener(clickListener);
        previewImage = findViewById(R.id.ivBarcode);
        colorRecycler = findViewById(R.id.recyclerColors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the colours scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(layoutManager);
        colorAdapter = new ForegroundColorRecyclerAdapter(this);
        colorAdapter.setOnColorSelectListener(colorSelectListener);
        colorRecycler.setAdapter(colorAdapter);
    }

    public static void start(Context context, Code code) {
        selectedCode = code;
        context.startActivity(new Intent(context, EditBarcodeActivity.class));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private BarcodePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setBarcodeBitmap(Bitmap barcodeBitmap) {
        previewImage.setImageBitmap(barcodeBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to PermissionUtils together with this activity.
        PermissionUtils.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void setColors(List<Color> colors) {
        colorAdapter.setColors(colors);
    }
}
