// Stand-in for CameraX's Camera.
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();
}
