// Stand-in for jenly MLKit's CameraConfig; the camera stand-in has nothing to configure.
package com.king.mlkit.vision.camera.config;

public class CameraConfig {
}
