/*
 * Holds a frame image's asset name, a GIF flag, and the preview slot's edges as fractions of the
 * image side, which the template adapter multiplies by its image size.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import java.io.Serializable;

public class Frame implements Serializable {

    private String name;
    private boolean isGIF;
    private float left;
    private float right;
    private float top;
    private float bottom;

    public float getBottom() {
        return bottom;
    }

    public float getLeft() {
        return left;
    }

    public String getName() {
        return name;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public boolean isGif() {
        return isGIF;
    }
}
