/*
 * Admits camera frames to the pool only once focus, exposure and white balance have settled. It
 * hands every other frame straight to the evictor.
 */
package pool;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureResults;

public final class CaptureResultPool extends ObjectPool<ImageProxy> {

    public CaptureResultPool(int maxSize, Evictor<ImageProxy> callback) {
        super(maxSize, callback);
    }

    // A frame counts only when focus, exposure and white balance have all settled.
    private boolean isConverged(ImageInfo captureResult) {
        CameraCaptureResult captureResultWrapper = CameraCaptureResults.retrieveCameraCaptureResult(captureResult);
        // Autofocus counts as settled only in LOCKED_FOCUSED or PASSIVE_FOCUSED; any other state,
        // such as scanning, rejects the frame before AE or AWB are checked.
        if (captureResultWrapper.getAfState() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED && captureResultWrapper.getAfState() != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED) {
            return false;
        } else if (captureResultWrapper.getAeState() != CameraCaptureMetaData.AeState.CONVERGED) {
            return false;
        } else {
            return captureResultWrapper.getAwbState() == CameraCaptureMetaData.AwbState.CONVERGED;
        }
    }


    /**
     * A settled frame goes through release, which may push out the oldest pooled frame. An
     * unsettled frame calls the evictor with no null check, so this path needs a non-null
     * callback.
     */
    public void offer(ImageProxy img) {
        if (this.isConverged(img.getImageInfo())) {
            super.release(img);
        } else {
            this.callback.evict(img);
        }

    }

}
