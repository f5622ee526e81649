/*
 * Runs the live barcode-scanning screen: a CameraX preview analysed by an ML Kit barcode analyzer,
 * a viewfinder frame, zoom and flash controls, and a result panel. onViewCreated binds the views,
 * lays out the frame and builds the scanner, then registers on the event bus and creates a
 * ScanPresenter. The camera itself starts only in onResume. Clicks, slider moves and scan results
 * all go to the presenter, which answers through ScanView methods such as setZoom, turnFlashOn and
 * showBatchItem. onPause stops the camera after a short delay. onDestroyView unregisters from the
 * bus and releases both the presenter and the scanner.
 */
package com.welteno.barcodescanner.qrcodescanner.scan;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.google.mlkit.vision.barcode.common.Barcode;

import com.king.mlkit.vision.barcode.analyze.BarcodeScanningAnalyzer;

import bus.EventBusHelper;

import androidx.camera.core.ZoomState;

import com.king.mlkit.vision.camera.config.ResolutionCameraConfig;

import com.king.mlkit.vision.barcode.ViewfinderView;
import com.king.mlkit.vision.camera.CameraScan;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.base.BaseFragment;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import permission.CameraPermissionChecker;

import app.scan.control.ScanPresenter;

import com.king.mlkit.vision.camera.AnalyzeResult;

import settingsevent.BeepEvent;
import settingsevent.VibrateEvent;

import theme.ThemeColors;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import contract.ScanView;

public class ScanHasCameraPermissionFragment extends BaseFragment implements ScanView {

    private PreviewView previewView;
    private ViewfinderView viewfinderView;
    private TextView albumLabel;
    private ImageView albumIcon;
    private LinearLayout resultPanel;
    private TextView resultTextView;
    private TextView resultDetailView;
    private ImageView flashlightIcon;
    /**
     * The scan frame in screen pixels, set by updateLayout. It is null before the first layout and
     * is replaced whenever the banner height changes.
     */
    private Rect frameRect;
    /**
     * Stays unassigned if construction in startAnalyzer throws. Every camera helper checks for
     * null, so in that case they do nothing.
     */
    private CameraScan<List<Barcode>> analyzer;
    private ScanPresenter presenter;
    private SeekBar zoomSeekBar;
    /**
     * screenWidth and scanHeight are the preview size reported through the getters; both are 0
     * until updateLayout runs.
     */
    private int screenWidth;
    private int scanHeight;
    private ImageView thumbnailIcon;
    private TextView flashlightLabel;
    /**
     * Main-looper handler used only for the delayed stop in onPause, so that onResume can cancel
     * it.
     */
    private final Handler stopHandler = new Handler(Looper.getMainLooper());
    /**
     * Every clickable control shares this listener, and the presenter decides what each view id
     * does.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onItemClick(v.getId());
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is false for changes made in code, such as setZoom, and true for drags; the
            // presenter receives both kinds.
            presenter.onToggle(progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Runs whenever the camera reports ready. It applies the slider range, the current zoom and
     * the presenter's flash state to the started camera.
     */
    private CameraScan.OnCameraReadyListener analyzerStateListener = new CameraScan.OnCameraReadyListener() {
        @Override
        public void onCameraReady() {
            try {
                // The max is the truncated max zoom ratio minus one: a ratio of 10.0 gives 9, and
                // 4.5 gives 3.
                if (analyzer != null) {
                    // The zoom slider covers the camera's zoom range
                    zoomSeekBar.setMax((int) ((ZoomState) analyzer.getCamera().getCameraInfo().getZoomState().getValue()).getMaxZoomRatio() - 1);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
                // On any failure the range falls back to 7, which covers ratios 1 to 8 given the
                // +1 offset in setZoomLevel.
                zoomSeekBar.setMax(7);
            }
            // Applies the slider position, which may have been set before the camera was ready.
            setZoomLevel(zoomSeekBar.getProgress());
            if (presenter.isFlashOn()) {
                turnOnTorch();
            } else {
                turnOffTorch();
            }
        }
    };

    private CameraScan.OnScanResultCallback<List<Barcode>> analyzeResultListener = new CameraScan.OnScanResultCallback<List<Barcode>>() {
        @Override
        public void onScanResultFailure() {
            // Keeps the interface's default failure handling.
            CameraScan.OnScanResultCallback.super.onScanResultFailure();
        }

        @Override
        public void onScanResultCallback(AnalyzeResult<List<Barcode>> result) {
            presenter.onScanResult(result);
        }
    };

    /**
     * Views and scanner come first and the presenter second. The analyzer callbacks use presenter,
     * but the camera only starts in onResume, which follows onViewCreated.
     */
    private void initializeViews() {
        bindViews();
        initPresenter();
    }

    private void startAnalyzer() {
        try {
            // Uses this fragment and previewView, with the library's own beep turned off. Any
            // exception is logged and leaves analyzer unassigned.
            analyzer = new com.king.mlkit.vision.camera.BaseCameraScan<List<Barcode>>(this, previewView)
                    .setAnalyzer(new BarcodeScanningAnalyzer(0, new int[0]))
                    .setCameraConfig(new ResolutionCameraConfig(requireActivity()))
                    .setPlayBeep(false)
                    .setOnCameraReadyListener(analyzerStateListener)
                    .setOnScanResultCallback(analyzeResultListener);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void initPresenter() {
        // Paired with the unregister call in onDestroyView.
        EventBusHelper.register(this);
        presenter = new ScanPresenter(this);
        presenter.onCreate();
    }

    /**
     * Sizes the square scan frame and the viewfinder from the screen height minus 56dp and minus
     * height, the banner height in px (0 at the first layout). Example at 1dp = 1px on a 1080x1920
     * screen with height 0: the available height is 1864 and the frame is 756. The margin is
     * (1864-60-756-36-30-60)/5 = 184, the top is 184+60+184 = 428 and the left is (1080-756)/2 =
     * 162, so frameRect is (162, 428, 918, 1184).
     */
    private void updateLayout(int height) {
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight() - DisplayUtil.dpToPx(56) - height;
        this.screenWidth = screenWidth;
        this.scanHeight = screenHeight;
        int frameSize = (int) (screenWidth * 0.7f);
        View scanFrame = requireView().findViewById(R.id.scanFrameView);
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
        // Uses the same size and top as the viewfinder, so the rect returned by getScanRect
        // matches the frame that is drawn.
        frameRect = new Rect(frameLeft, frameTop, frameLeft + frameSize, frameTop + frameSize);
    }

    private void bindViews() {
        requireView().findViewById(R.id.scan_btn_batch).setOnClickListener(clickListener);
        requireView().findViewById(R.id.scan_btn_gallery).setOnClickListener(clickListener);
        requireView().findViewById(R.id.scan_btn_flash).setOnClickListener(clickListener);
        requireView().findViewById(R.id.scan_btn_help).setOnClickListener(clickListener);
        requireView().findViewById(R.id.scan_btn_zoom_in).setOnClickListener(clickListener);
        requireView().findViewById(R.id.scan_btn_zoom_out).setOnClickListener(clickListener);
        previewView = requireView().findViewById(R.id.previewView);
        viewfinderView = requireView().findViewById(R.id.viewfinderView);
        resultPanel = requireView().findViewById(R.id.scan_btn_confirm);
        resultPanel.setOnClickListener(clickListener);
        resultTextView = requireView().findViewById(R.id.resultText);
        resultDetailView = requireView().findViewById(R.id.resultDetail);
        thumbnailIcon = requireView().findViewById(R.id.thumbnailImg);
        zoomSeekBar = requireView().findViewById(R.id.zoomSeekBar);
        zoomSeekBar.setOnSeekBarChangeListener(seekBarListener);
        flashlightIcon = requireView().findViewById(R.id.flashLightImg);
        flashlightLabel = requireView().findViewById(R.id.flashLabelView);
        albumIcon = requireView().findViewById(R.id.albumImg);
        albumLabel = requireView().findViewById(R.id.albumLabelView);
        // The first layout assumes no banner, and onMainBannerAdEvent redoes it with the real
        // height. The scanner is built only after previewView has been bound.
        updateLayout(0);
        startAnalyzer();
    }

    public static ScanHasCameraPermissionFragment newInstance() {
        return new ScanHasCameraPermissionFragment();
    }

    /**
     * Called only from onDestroyView; stopCamera is the counterpart used when pausing.
     */
    private void stopCapture() {
        try {
            if (analyzer != null) {
                analyzer.release();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    /**
     * Slider progress p maps to a zoom ratio of p + 1, so progress 0 is 1x and progress 3 is 4x.
     */
    private void setZoomLevel(int progress) {
        try {
            if (analyzer != null) {
                analyzer.zoomTo(progress + 1);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void enableAnalyzer() {
        // Nothing starts without camera permission. Analysis is switched on before the camera starts.
        if (CameraPermissionChecker.hasPermission(requireActivity())) {
            try {
                if (analyzer != null) {
                    analyzer.setAnalyzeImage(true);
                    analyzer.startCamera();
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }
    }

    private void stopCamera() {
        try {
            if (analyzer != null) {
                analyzer.stopCamera();
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void turnOffTorch() {
        try {
            if (analyzer != null) {
                analyzer.enableTorch(false);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void turnOnTorch() {
        try {
            if (analyzer != null) {
                analyzer.enableTorch(true);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public int getPreviewWidth() {
        return screenWidth;
    }

    @Override
    public void turnFlashOff() {
        // The flash state shows in the icon and the label color: off uses the primary text color,
        // on uses the theme's primary color.
        flashlightIcon.setImageResource(R.drawable.ic_volume_off);
        flashlightLabel.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        turnOffTorch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopHandler posts on the main looper. The camera stops 100 ms after onPause unless
        // onResume comes first.
        stopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopCamera();
            }
        }, 100);
    }

    @Override
    public void turnFlashOn() {
        Drawable flashIco = VectorDrawableCompat.create(getResources(), R.drawable.ic_volume_up_24dp, requireContext().getTheme());
        flashIco.setTint(ThemeColors.getPrimaryColor());
        flashlightIcon.setImageDrawable(flashIco);
        flashlightLabel.setTextColor(ThemeColors.getPrimaryColor());
        turnOnTorch();
    }

    @Override
    public int getMaxZoom() {
        return zoomSeekBar.getMax();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any stop still pending from onPause before restarting. Without this, a quick
        // pause and resume would stop the camera 100 ms after it started again.
        stopHandler.removeCallbacksAndMessages(null);
        presenter.startScan();
        enableAnalyzer();
    }

    @Override
    public void showSingleMode() {
        // Single mode draws the album control in the primary text color and hides the result
        // panel; batch mode tints the album control with the theme color.
        Drawable albumIco = VectorDrawableCompat.create(getResources(), R.drawable.gallery_ico, requireContext().getTheme());
        albumIco.setTint(getResources().getColor(R.color.colorTextPrimary));
        albumIcon.setImageDrawable(albumIco);
        albumLabel.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        // INVISIBLE, so the panel keeps its space in the layout.
        resultPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
    }

    @Override
    public void setCanScan(boolean toScan) {
        // Lets the presenter switch frame analysis on or off while the camera keeps running.
        try {
            if (analyzer != null) {
                analyzer.setAnalyzeImage(toScan);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    public void showBatchMode() {
        Drawable albumIco = VectorDrawableCompat.create(getResources(), R.drawable.gallery_ico, requireContext().getTheme());
        albumIco.setTint(ThemeColors.getPrimaryColor());
        albumIcon.setImageDrawable(albumIco);
        albumLabel.setTextColor(ThemeColors.getPrimaryColor());
    }

    @Override
    public void showBatchItem(String typeDisplayName, Code result) {
        // The panel is shown for each batch result and hidden again by showSingleMode.
        resultPanel.setVisibility(View.VISIBLE);
        resultTextView.setText(typeDisplayName);
        resultDetailView.setText(result.buildDisplayText().toString());
    }

    @Override
    public void resetCamera() {
        // Progress 0 maps to 1x zoom.
        setZoom(0);
    }

    @Override
    public int getZoomLevel() {
        // Zoom is reported as slider progress, which is one less than the zoom ratio.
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
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the left corners are rounded.
        resultPanelBack.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        resultPanel.setBackground(resultPanelBack);
        resultTextView.setTextColor(ThemeColors.getPrimaryColor());
        Drawable thumbIco = VectorDrawableCompat.create(getResources(), R.drawable.ic_result_copy, requireContext().getTheme());
        thumbIco.setTint(ThemeColors.getPrimaryColor());
        thumbnailIcon.setImageDrawable(thumbIco);
        // A 16dp square with an 8dp corner radius, which draws a circular thumb.
        GradientDrawable seekThumb = new GradientDrawable();
        seekThumb.setSize(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(16f));
        seekThumb.setColor(ThemeColors.getPrimaryColor());
        seekThumb.setCornerRadius(DisplayUtil.dpToPx(8f));
        zoomSeekBar.setThumb(seekThumb);
    }

    @Override
    public int getPreviewHeight() {
        // The screen height less 56dp and the banner height, taken from the last updateLayout.
        return scanHeight;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBeepEvent(BeepEvent event) {
        presenter.refreshSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBannerAdEvent(MainBannerAdEvent event) {
        // Lays the frame out again in the space that a banner of this height leaves.
        updateLayout(event.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVibrateEvent(VibrateEvent event) {
        presenter.refreshVibrate();
    }

    @Override
    public void setZoom(int progress) {
        // setProgress fires onProgressChanged with fromUser false only if the value changes. The
        // zoom is therefore applied directly here as well, so it takes effect even when the
        // progress is unchanged.
        zoomSeekBar.setProgress(progress);
        setZoomLevel(progress);
    }

    @Override
    public Rect getScanRect() {
        return frameRect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_scan_has_camera_permission, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the registration in initPresenter; the presenter is released
        // before the scanner.
        EventBusHelper.unregister(this);
        presenter.release();
        stopCapture();
    }
}
