// Stand-in for jenly MLKit's ResolutionCameraConfig; the camera stand-in takes the picture's own size.
package com.king.mlkit.vision.camera.config;

import android.content.Context;

public class ResolutionCameraConfig extends CameraConfig {

    public ResolutionCameraConfig(Context context) {
    }
}
