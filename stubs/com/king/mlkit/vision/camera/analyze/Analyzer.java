// Stand-in for jenly MLKit's Analyzer: turns one camera frame into a result, or null when nothing is found.
package com.king.mlkit.vision.camera.analyze;

import android.graphics.Bitmap;

import com.king.mlkit.vision.camera.AnalyzeResult;

public interface Analyzer<T> {
    AnalyzeResult<T> analyze(Bitmap frame);
}
