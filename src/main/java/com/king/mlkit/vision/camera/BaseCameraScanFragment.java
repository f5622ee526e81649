/*
 * A generic fragment that shows a CameraX preview and feeds it to an analyzer that a subclass
 * supplies, with itself set as the scan-result callback. onCreateView inflates the root view
 * unless shouldCreateRootView returns false. initViews then finds the PreviewView, builds the
 * CameraScan with createAnalyzer and this callback, and starts the camera or asks for camera
 * permission. The permission answer returns through onRequestPermissionsResult, which tries the
 * start again when permission is granted. Subclasses can override hooks to change the layout,
 * preview id, root view or CameraScan implementation. The scan instance is released in w2 before
 * the superclass call.
 */
package com.king.mlkit.vision.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import analyze.Analyzer;
import permission.PermissionUtils;
import resources.ScanIds;
import resources.ScanLayouts;

/**
 * 描述：封装后的CameraX扫描通用基础Fragment
 */
public abstract class BaseCameraScanFragment<T> extends Fragment implements CameraScan.OnScanResultCallback<T> {
    private View rootView;
    protected PreviewView previewView;
    /**
     * Null until initCameraScan runs, and startCameraOrRequestPermission and releaseCameraScan
     * both check for null, so before that they do nothing.
     */
    private CameraScan<T> cameraScan;

    /**
     * 获取相机扫描实例
     */
    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }

    /**
     * 创建分析器
     *
     * @return 返回子类重写的分析器
     */
    public abstract Analyzer<T> createAnalyzer();

    /**
     * 创建相机管理实例
     */
    public CameraScan<T> createCameraScan(PreviewView previewView) {
        return new CameraScanImpl<>(this, previewView);
    }

    /**
     * 获取布局ID
     */
    public int getLayoutId() {
        return ScanLayouts.cameraScan;
    }

    /**
     * 获取预览View Id
     */
    public int getPreviewViewId() {
        return ScanIds.previewView;
    }

    /**
     * 是否需要创建RootView
     *
     * @return 默认true
     */
    public boolean shouldCreateRootView() {
        return true;
    }

    /**
     * 创建跟布局
     */
    public View createRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        // Needs rootView to be set already, which onCreateView does only when shouldCreateRootView
        // is true; the steps run in this order because each one uses the result of the one before.
        previewView = rootView.findViewById(getPreviewViewId());
        initCameraScan();
        startCameraOrRequestPermission();
    }

    /**
     * 初始化CameraScan
     */
    public void initCameraScan() {
        // The analyzer and callback are set on the instance that createCameraScan returns, and the
        // assignment stores the instance the setter chain returns.
        cameraScan = createCameraScan(previewView)
                .setAnalyzer(createAnalyzer())
                .setOnScanResultCallback(this);
    }

    /**
     * 处理相机权限请求结果
     */
    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        // On a grant this goes back through startCameraOrRequestPermission, which now passes the
        // permission check and starts the camera.
        if (PermissionUtils.isPermissionGranted("android.permission.CAMERA", permissions, grantResults)) {
            startCameraOrRequestPermission();
        } else {
            a().finish();
        }
    }

    /**
     * 开始相机预览
     * 如果有相机权限则开始相机预览，如果没有则先请求，请求结果通过
     * {@link #onRequestPermissionsResult(int, String[], int[])}返回
     *
     * @see #handlePermissionResult(String[], int[])
     */
    public void startCameraOrRequestPermission() {
        if (cameraScan != null) {
            if (PermissionUtils.checkPermission(i1(), "android.permission.CAMERA")) {
                cameraScan.startCamera();
            } else {
                // The request code 134 must match the check in onRequestPermissionsResult, or the
                // answer is never handled here.
                PermissionUtils.requestPermission(this, "android.permission.CAMERA", 134);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code get only the superclass handling.
        if (requestCode == 134) {//相机权限请求结果回调
            handlePermissionResult(permissions, grantResults);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When this returns false, nothing is inflated, and rootView keeps whatever it held before
        // (null on a first create), which is what is returned.
        if (shouldCreateRootView()) {
            rootView = createRootView(inflater, container);
        }
        initViews();
        return rootView;
    }

    private void releaseCameraScan() {
        if (cameraScan != null) {
            cameraScan.release();
        }
    }

    @Override
    public void w2() {
        // The camera scan is released before super.w2() runs.
        releaseCameraScan();
        super.w2();
    }
}
