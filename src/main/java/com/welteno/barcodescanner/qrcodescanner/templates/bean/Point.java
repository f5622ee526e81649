/*
 * Stores a template's dot style as an integer code and, in getDotStyle, turns it into a pixel
 * shape for the vector QR library. Code 8 also reads a drawable id from the vector field.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.Serializable;

public class Point implements Serializable {
    private boolean change;
    private float radius;
    /**
     * Dot shape code from 1 to 8. Any other value, 0 included, makes getDotStyle return the
     * library default.
     */
    private int type;
    /**
     * Drawable id, used only when type is 8.
     */
    private int vector;

    public boolean isChange() {
        return this.change;
    }

    /**
     * Codes 1 and 2 both give rounded corners, with radius 0 and 0.5. Codes 6 and 7 draw vertical
     * or horizontal lines at 0.9. Code 8 builds a Vector shape from the application context and
     * the vector id.
     */
    public QrVectorPixelShape getDotStyle() {
        switch (this.type) {
            case 1:
                return new QrVectorPixelShape.RoundCorners(0.0f);
            case 2:
                return new QrVectorPixelShape.RoundCorners(0.5f);
            case 3:
                return new QrVectorPixelShape.Circle();
            case 4:
                return new QrVectorPixelShape.Rhombus();
            case 5:
                return QrVectorPixelShape.Star.INSTANCE;
            case 6:
                return new QrVectorPixelShape.VerticalLines(0.9f);
            case 7:
                return new QrVectorPixelShape.HorizontalLines(0.9f);
            case 8:
                return new QrVectorPixelShape.Vector(QRCodeAndBarcodeScannerApplication.getContext(), getVector());
            default:
                return QrVectorPixelShape.Default.INSTANCE;
        }
    }

    public int getVector() {
        return this.vector;
    }

    public void setChange(boolean z) {
        this.change = z;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setVector(int i) {
        this.vector = i;
    }
}
