// Stand-in for jenly MLKit's CameraScan: the calls the scan screen makes on its camera.
package com.king.mlkit.vision.camera;

import androidx.camera.core.Camera;

import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.config.CameraConfig;

public abstract class CameraScan<T> {

    public abstract CameraScan<T> setCameraConfig(CameraConfig cameraConfig);

    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    public abstract CameraScan<T> setOnCameraReadyListener(OnCameraReadyListener listener);

    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback);

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void release();

    public abstract Camera getCamera();

    public abstract void zoomTo(float ratio);

    public abstract void enableTorch(boolean torch);

    public abstract boolean isTorchEnabled();

    /** Told once the camera has started, so its zoom range and torch can be applied. */
    public interface OnCameraReadyListener {
        void onCameraReady();
    }

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }
}
