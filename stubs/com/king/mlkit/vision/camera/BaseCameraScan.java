// Camera stand-in for jenly MLKit's BaseCameraScan: frames are the picture file named by system property "qrscanner.camera.picture"; torch and zoom keep state.
package com.king.mlkit.vision.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.config.CameraConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads the picture afresh every FRAME_INTERVAL_MS on the main thread and hands it to the analyzer as a camera frame. */
public class BaseCameraScan<T> extends CameraScan<T> {

    public static final String PICTURE_PROPERTY = "qrscanner.camera.picture";
    public static final long FRAME_INTERVAL_MS = 100;
    private static final float MAX_ZOOM_RATIO = 8f;

    private final PreviewView previewView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Analyzer<T> analyzer;
    private OnCameraReadyListener cameraReadyListener;
    private OnScanResultCallback<T> scanResultCallback;
    private boolean analyzeImage = true;
    private boolean started;
    private boolean torch;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(1f, MAX_ZOOM_RATIO));

    private final Camera camera = new Camera() {
        @Override
        public CameraInfo getCameraInfo() {
            return new CameraInfo() {
                @Override
                public LiveData<ZoomState> getZoomState() {
                    return zoomState;
                }
            };
        }
    };

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (analyzeImage && analyzer != null) {
                // An unset property or an unreadable file skips this tick without any callback,
                // and polling goes on.
                Bitmap frame = readPicture(System.getProperty(PICTURE_PROPERTY));
                if (frame != null) {
                    // The picture becomes the preview's background in place of a live camera feed.
                    previewView.setBackground(new BitmapDrawable(previewView.getResources(), frame));
                    AnalyzeResult<T> result = analyzer.analyze(frame);
                    if (scanResultCallback != null) {
                        if (result != null) {
                            scanResultCallback.onScanResultCallback(result);
                        } else {
                            scanResultCallback.onScanResultFailure();
                        }
                    }
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    private static Bitmap readPicture(String path) {
        try {
            byte[] data = path == null ? null : Files.readAllBytes(Paths.get(path));
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }

    public BaseCameraScan(Fragment fragment, PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public CameraScan<T> setCameraConfig(CameraConfig cameraConfig) {
        // The config is ignored, so frames keep the picture file's own size.
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        // the stand-in makes no sound
        return this;
    }

    @Override
    public CameraScan<T> setOnCameraReadyListener(OnCameraReadyListener listener) {
        cameraReadyListener = listener;
        return this;
    }

    @Override
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        scanResultCallback = callback;
        return this;
    }

    @Override
    public void startCamera() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && cameraReadyListener != null) {
                    cameraReadyListener.onCameraReady();
                }
            }
        });
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS);
    }

    @Override
    public void stopCamera() {
        started = false;
        handler.removeCallbacks(frameTask);
    }

    @Override
    public void release() {
        stopCamera();
        analyzer = null;
        scanResultCallback = null;
        cameraReadyListener = null;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void zoomTo(float ratio) {
        // Zoom is clamped to a fixed range of 1 to 8, so 10 becomes 8 and 0.5 becomes 1, whereas
        // the library clamps to the camera's own range.
        zoomState.setValue(new ZoomState(Math.max(1f, Math.min(ratio, MAX_ZOOM_RATIO)), MAX_ZOOM_RATIO));
    }

    @Override
    public void enableTorch(boolean torch) {
        // Only the flag is kept, and no torch is switched.
        this.torch = torch;
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }
}
