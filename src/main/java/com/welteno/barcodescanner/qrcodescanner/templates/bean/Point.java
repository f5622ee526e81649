package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import shape.PixelShape;

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.Serializable;

public class Point implements Serializable {
    private boolean change;
    private float radius;
    private int type;
    private int vector;

    public boolean isChange() {
        return this.change;
    }

    /**
     * Types 1 and 2 are both RoundCorners, at 0 and 0.5. Type 0 and unknown types give Default.
     * Only type 8 reads vector, so setVector changes nothing for other types.
     */
    public PixelShape getDotStyle() {
        switch (this.type) {
            case 1:
                return new PixelShape.RoundCorners(0.0f);
            case 2:
                return new PixelShape.RoundCorners(0.5f);
            case 3:
                return new PixelShape.Circle();
            case 4:
                return new PixelShape.Rhombus();
            case 5:
                return PixelShape.Star.INSTANCE;
            case 6:
                return new PixelShape.VerticalLines(0.9f);
            case 7:
                return new PixelShape.HorizontalLines(0.9f);
            case 8:
                return new PixelShape.Vector(QRCodeAndBarcodeScannerApplication.getContext(), getVector());
            default:
                return PixelShape.Default.INSTANCE;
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
