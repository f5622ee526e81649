/*
 * Holds a template's logo settings and turns them into what the vector QR library and the views
 * use: a drawable from a stored bitmap or from a resource code, a padding style and a shape style.
 * Fields are filled through the setters or by deserialization, and the style and drawable methods
 * read them when a QR is drawn. Both drawable methods get resources through the application
 * context from QRCodeAndBarcodeScannerApplication.getContext().
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import androidx.core.content.res.ResourcesCompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;

import java.io.Serializable;

/**
 * Serializable because Template, which holds a Logo, is Serializable, and every object it holds
 * has to be serializable too.
 */
public class Logo implements Serializable {
    private Bitmap bitmap;
    private boolean change;
    /**
     * Either a small code that getImageResource maps to a bundled drawable, or a value that is
     * passed on unchanged as a drawable id.
     */
    private int image;
    private float padding;
    /**
     * Shape code. getShapeStyle turns it into a library shape.
     */
    private int shape;
    private float size;
    /**
     * Returned only by getType. No method here branches on it.
     */
    private int type;

    /**
     * Wraps the stored bitmap with the app's resources so it is scaled for the screen density. If
     * no bitmap was set, null is passed to the BitmapDrawable.
     */
    public Drawable createDrawable() {
        return new BitmapDrawable(QRCodeAndBarcodeScannerApplication.getContext().getResources(), getBitmap());
    }

    public boolean isChange() {
        return this.change;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Codes 1 to 9, 11 and 12 map to the logo_code drawables. Any other value, 10 included, is
     * returned unchanged and later used as a drawable id.
     */
    public int getImageResource() {
        switch (this.image) {
            case 1:
                return R.drawable.logo_code_1;
            case 2:
                return R.drawable.logo_code_2;
            case 3:
                return R.drawable.logo_code_3;
            case 4:
                return R.drawable.logo_code_4;
            case 5:
                return R.drawable.logo_code_5;
            case 6:
                return R.drawable.logo_code_6;
            case 7:
                return R.drawable.logo_code_7;
            case 8:
                return R.drawable.logo_code_8;
            case 9:
                return R.drawable.logo_code_9;
            case 11:
                return R.drawable.logo_code_11;
            case 12:
                return R.drawable.logo_code_12;
            default:
                return this.image;
        }
    }

    public float getSize() {
        return this.size;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Resolves the code first. Code 3 loads logo_code_3, while an unmapped value such as a real
     * drawable id is loaded directly. Only -1 skips the lookup and gives null.
     */
    public Drawable getImageDrawable() {
        int imageResource = getImageResource();
        if (imageResource != -1) {
            return ResourcesCompat.getDrawable(QRCodeAndBarcodeScannerApplication.getContext().getResources(), imageResource, QRCodeAndBarcodeScannerApplication.getContext().getTheme());
        }
        return null;
    }

    public QrVectorLogoPadding getPaddingStyle() {
        // Any positive padding becomes Natural padding of that amount, so 0.1 gives Natural(0.1).
        // Zero or a negative value gives the shared Empty instance.
        float f = this.padding;
        return f > 0.0f ? new QrVectorLogoPadding.Natural(f) : QrVectorLogoPadding.Empty.INSTANCE;
    }

    public void setBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }

    public void setChange(boolean z) {
        this.change = z;
    }

    public void setImage(int i) {
        this.image = i;
    }

    public void setPadding(float f) {
        this.padding = f;
    }

    public void setShape(int i) {
        this.shape = i;
    }

    public void setSize(float f) {
        this.size = f;
    }

    public void setType(int i) {
        this.type = i;
    }

    public QrVectorLogoShape getShapeStyle() {
        // Shapes 1 and 2 both build RoundCorners, with 0 and 0.25. Shape 3 picks Circle, and 0 or any
        // other value falls to Default.
        int i = this.shape;
        return i != 1 ? i != 2 ? i != 3 ? QrVectorLogoShape.Default.INSTANCE : QrVectorLogoShape.Circle.INSTANCE : new QrVectorLogoShape.RoundCorners(0.25f) : new QrVectorLogoShape.RoundCorners(0.0f);
    }
}
