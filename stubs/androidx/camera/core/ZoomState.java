// Stand-in for CameraX's ZoomState: the current and the largest zoom ratio.
package androidx.camera.core;

public class ZoomState {

    private final float zoomRatio;
    private final float maxZoomRatio;

    public ZoomState(float zoomRatio, float maxZoomRatio) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }
}
