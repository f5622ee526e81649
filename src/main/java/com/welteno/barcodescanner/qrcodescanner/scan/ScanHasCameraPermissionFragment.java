package com.welteno.barcodescanner.qrcodescanner.scan;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import adevent.MainBannerAdEvent;

import barcode.Barcode;

import barcodeanalysis.BarcodeAnalyzer;

import bus.EventBusHelper;

import camera.CameraControlInfo;

import cameraconfig.ScanCameraConfig;

import com.king.mlkit.vision.barcode.ViewfinderView;
import com.king.mlkit.vision.camera.b_2;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import app.events.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import permissions.CameraPermissionChecker;

import app.scan.control.ScanPresenter;

import scanresult.AnalyzeResult;
import scanresult.ScanResultCallbackDefaults;

import settingsevent.BeepEvent;
import settingsevent.VibrateEvent;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import views.ScanView;

/**
 * Live camera scan screen. Every camera call is null-checked and wrapped in try/catch. If
 * startAnalyzer fails, analyzer stays null and later camera calls do nothing; other exceptions are
 * only logged.
 */
public class ScanHasCameraPermissionFragment extends BaseFragment implements ScanView {

    private PreviewView previewView;
    private ViewfinderView viewfinderView;
    private TextView albumLabel;
    private ImageView albumIcon;
    private LinearLayout resultPanel;
    private TextView resultTextView;
    private TextView resultDetailView;
    private ImageView flashlightIcon;
    private Rect frameRect;
    private b_2<List<Barcode>> analyzer;
    private ScanPresenter presenter;
    private SeekBar zoomSeekBar;
    private int screenWidth;
    private int scanHeight;
    private ImageView thumbnailIcon;
    private TextView flashlightLabel;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap is routed by view id to the presenter. The fragment handles none itself.
            presenter.onItemClick(v.getId());
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Both user drags and setProgress calls reach the presenter, and fromUser tells them
            // apart.
            presenter.onToggle(progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private b_2.a_2 analyzerStateListener = new b_2.a_2() {
        @Override
        public void a() {
            try {
                // The cast truncates, so a maximum ratio of 10.5 gives a slider max of 9.
                if (analyzer != null) {
                    // The zoom slider covers the camera's zoom range
                    zoomSeekBar.setMax((int) ((CameraControlInfo) analyzer.c().a().m().e()).getMaxZoomRatio() - 1);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
                // The fallback of 7 gives a slider range of 0..7, which is zoom ratios 1 to 8
                // through setZoomLevel.
                zoomSeekBar.setMax(7);
            }
            // Runs after the try block whatever its outcome, applying the current slider position
            // and the presenter's torch state to the camera.
            setZoomLevel(zoomSeekBar.getProgress());
            if (presenter.isFlashOn()) {
                turnOnTorch();
            } else {
                turnOffTorch();
            }
        }
    };

    private b_2.b_3<List<Barcode>> analyzeResultListener = new b_2.b_3<List<Barcode>>() {
        @Override
        public void E1() {
            // Failure handling is left to the shared default.
            ScanResultCallbackDefaults.onScanResultFailure(this);
        }

        @Override
        public void F1(AnalyzeResult<List<Barcode>> result) {
            presenter.onScanResult(result);
        }
    };

    private void initializeViews() {
        bindViews();
        initPresenter();
    }

    private void startAnalyzer() {
        try {
            analyzer = new com.king.mlkit.vision.camera.a_2<>(this, previewView)
                    .j(new BarcodeAnalyzer(0, new int[0]))
                    .k(new ScanCameraConfig(a()))
                    .l(false)
                    .m(analyzerStateListener)
                    .n(analyzeResultListener);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void initPresenter() {
        // Paired with the unregister call in y2.
        EventBusHelper.register(this);
        presenter = new ScanPresenter(this);
        presenter.onCreate();
    }

    /**
     * height is the banner height, and 56 dp is also taken off the screen height. Example at
     * 1080×2340 px, density 3, no banner: scanHeight is 2172, the frame is 756 px, margin is (2172
     * − 180 − 756 − 108 − 90 − 180) / 5 = 171, frameTop is 171 + 180 + 171 = 522, and frameLeft is
     * 162. That makes frameRect (162, 522, 918, 1278).
     */
    private void updateLayout(int height) {
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight() - DisplayUtil.dpToPx(56) - height;
        this.screenWidth = screenWidth;
        this.scanHeight = screenHeight;
        // A square frame at 70% of the screen width. The same size goes to scanFrameView and to
        // the viewfinder.
        int frameSize = (int) (screenWidth * 0.7f);
        View scanFrame = T1().findViewById(R.id.scanFrameView);
        LinearLayout.LayoutParams scanParams = (LinearLayout.LayoutParams) scanFrame.getLayoutParams();
        scanParams.width = frameSize;
        scanParams.height = frameSize;
        scanFrame.setLayoutParams(scanParams);
        // Vertical space left after the fixed-size rows and the frame, split into five gaps
        int margin = (screenHeight - DisplayUtil.dpToPx(60f) - frameSize - DisplayUtil.dpToPx(36f)
                             - DisplayUtil.dpToPx(30f) - DisplayUtil.dpToPx(60f)) / 5;
        int frameTop = margin + DisplayUtil.dpToPx(60f) + margin;
        viewfinderView.setFrameWidth(frameSize);
        viewfinderView.setFrameHeight(frameSize);
        viewfinderView.setFrameGravity(ViewfinderView.FrameGravity.TOP);
        viewfinderView.setFramePaddingTop(frameTop);
        int frameLeft = (screenWidth - frameSize) / 2;
        // frameRect is null until the first updateLayout. Each banner event replaces it with a new
        // Rect.
        frameRect = new Rect(frameLeft, frameTop, frameLeft + frameSize, frameTop + frameSize);
    }

    private void bindViews() {
        T1().findViewById(R.id.albumView).setOnClickListener(clickListener);
        T1().findViewById(R.id.galaryView).setOnClickListener(clickListener);
        T1().findViewById(R.id.flashLightView).setOnClickListener(clickListener);
        T1().findViewById(R.id.scanerView).setOnClickListener(clickListener);
        T1().findViewById(R.id.albumLayout).setOnClickListener(clickListener);
        T1().findViewById(R.id.flashLayout).setOnClickListener(clickListener);
        previewView = T1().findViewById(R.id.previewView);
        viewfinderView = T1().findViewById(R.id.viewfinderView);
        resultPanel = T1().findViewById(R.id.resultPanel);
        resultPanel.setOnClickListener(clickListener);
        resultTextView = T1().findViewById(R.id.resultText);
        resultDetailView = T1().findViewById(R.id.resultDetail);
        thumbnailIcon = T1().findViewById(R.id.thumbnailImg);
        zoomSeekBar = T1().findViewById(R.id.zoomSeekBar);
        zoomSeekBar.setOnSeekBarChangeListener(seekBarListener);
        flashlightIcon = T1().findViewById(R.id.flashLightImg);
        flashlightLabel = T1().findViewById(R.id.flashLabelView);
        albumIcon = T1().findViewById(R.id.albumImg);
        albumLabel = T1().findViewById(R.id.albumLabelView);
        // The layout is sized with no banner first, and a MainBannerAdEvent redoes it with the
        // banner height. The analyzer starts only after previewView is bound.
        updateLayout(0);
        startAnalyzer();
    }

    public static ScanHasCameraPermissionFragment newInstance() {
        return new ScanHasCameraPermissionFragment();
    }

    private void stopCapture() {
        try {
            if (analyzer != null) {
                analyzer.a();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void setZoomLevel(int progress) {
        try {
            if (analyzer != null) {
                // Slider progress p maps to zoom ratio p + 1, so progress 0 is 1×.
                analyzer.g(progress + 1);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void enableAnalyzer() {
        // Nothing starts without camera permission. Analysis is switched on before d() is called.
        if (CameraPermissionChecker.isGranted(a())) {
            try {
                if (analyzer != null) {
                    analyzer.i(true);
                    analyzer.d();
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    private void resumeCapture() {
        try {
            if (analyzer != null) {
                analyzer.f();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void turnOffTorch() {
        try {
            if (analyzer != null) {
                analyzer.b(false);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void turnOnTorch() {
        try {
            if (analyzer != null) {
                analyzer.b(true);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public void showFlashOff() {
        flashlightIcon.setImageResource(R.drawable.ic_volume_off);
        flashlightLabel.setTextColor(G1().getColor(R.color.colorTextPrimary));
        turnOffTorch();
    }

    @Override
    public void H2() {
        super.H2();
        // new Handler() uses the calling thread's looper. Capture resumes 100 ms after H2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeCapture();
            }
        }, 100);
    }

    @Override
    public void showFlashOn() {
        Drawable flashIco = VectorDrawableCompat.create(G1(), R.drawable.ic_volume_up_24dp, i1().getTheme());
        flashIco.setTint(ThemeColors.getPrimaryColor());
        flashlightIcon.setImageDrawable(flashIco);
        flashlightLabel.setTextColor(ThemeColors.getPrimaryColor());
        turnOnTorch();
    }

    @Override
    public int getZoomMax() {
        return zoomSeekBar.getMax();
    }

    @Override
    public void M2() {
        super.M2();
        // The presenter's scan start comes before the analyzer is enabled.
        presenter.startScan();
        enableAnalyzer();
    }

    @Override
    public void hideResultPanel() {
        Drawable albumIco = VectorDrawableCompat.create(G1(), R.drawable.gallery_ico, i1().getTheme());
        albumIco.setTint(G1().getColor(R.color.colorTextPrimary));
        albumIcon.setImageDrawable(albumIco);
        albumLabel.setTextColor(G1().getColor(R.color.colorTextPrimary));
        // 4 is View.INVISIBLE, so the panel keeps its space in the layout.
        resultPanel.setVisibility(4);
    }

    @Override
    public void Q2(View view, Bundle savedInstanceState) {
        super.Q2(view, savedInstanceState);
        initializeViews();
    }

    @Override
    public void setAnalyzing(boolean toScan) {
        try {
            if (analyzer != null) {
                analyzer.i(toScan);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public void highlightAlbum() {
        Drawable albumIco = VectorDrawableCompat.create(G1(), R.drawable.gallery_ico, i1().getTheme());
        albumIco.setTint(ThemeColors.getPrimaryColor());
        albumIcon.setImageDrawable(albumIco);
        albumLabel.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void showResult(String typeDisplayName, Code result) {
        // 0 is View.VISIBLE.
        resultPanel.setVisibility(0);
        resultTextView.setText(typeDisplayName);
        resultDetailView.setText(result.buildDisplayText().toString());
    }

    @Override
    public int getZoomProgress() {
        return zoomSeekBar.getProgress();
    }

    @Override
    public void applyTheme() {
        viewfinderView.setFrameColor(ThemeColors.getPrimaryColor());
        viewfinderView.setLaserColor(ThemeColors.getPrimaryColor());
        viewfinderView.setCornerColor(ThemeColors.getPrimaryColor());
        int radius = DisplayUtil.dpToPx(30f);
        GradientDrawable resultPanelBack = new GradientDrawable();
        resultPanelBack.setColor(ThemeColors.getSecondaryColor());
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded.
        resultPanelBack.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        resultPanel.setBackground(resultPanelBack);
        resultTextView.setTextColor(ThemeColors.getPrimaryColor());
        Drawable thumbIco = VectorDrawableCompat.create(G1(), R.drawable.ic_result_copy, i1().getTheme());
        thumbIco.setTint(ThemeColors.getPrimaryColor());
        thumbnailIcon.setImageDrawable(thumbIco);
        GradientDrawable seekThumb = new GradientDrawable();
        // A 16 dp square with an 8 dp radius gives a round thumb.
        seekThumb.setSize(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(16f));
        seekThumb.setColor(ThemeColors.getPrimaryColor());
        seekThumb.setCornerRadius(DisplayUtil.dpToPx(8f));
        zoomSeekBar.setThumb(seekThumb);
    }

    @Override
    public int getScanHeight() {
        return scanHeight;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBeepEvent(BeepEvent event) {
        presenter.refreshSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBannerAdEvent(MainBannerAdEvent event) {
        // Recomputes the frame for the banner height, so frameRect and scanHeight change with it.
        updateLayout(event.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVibrateEvent(VibrateEvent event) {
        presenter.refreshVibrate();
    }

    @Override
    public void setZoomProgress(int progress) {
        // When the value changes, setProgress notifies seekBarListener with fromUser false, so the
        // presenter hears of it too. setZoomLevel then applies the zoom directly.
        zoomSeekBar.setProgress(progress);
        setZoomLevel(progress);
    }

    @Override
    public Rect getFrameRect() {
        return frameRect;
    }

    @Override
    public View v2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_scan_has_camera_permission, container, false);
    }

    @Override
    public void y2() {
        super.y2();
        EventBusHelper.unregister(this);
        presenter.release();
        stopCapture();
    }
}
