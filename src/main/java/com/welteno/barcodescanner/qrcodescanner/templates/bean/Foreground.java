/*
 * Describes a foreground fill and builds it as a QrVectorColor. type 1 is solid, 2 linear
 * gradient, 3 radial gradient, 4 drawable resource and 5 a bitmap supplied through setBitmap; any
 * other value gives solid black. Gradient stops come from the start and end strings, and
 * orientation affects only the linear case.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;
import com.welteno.barcodescanner.qrcodescanner.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class Foreground implements Serializable {
    private int type;
    private int orientation;
    private String color;
    private String startColor;
    private String endColor;
    private int image;
    /**
     * Read only for type 5. It is never created in this class, so it stays null until setBitmap is
     * called.
     */
    private Bitmap bitmap;
    private boolean change = false;

    public QrVectorColor createColor() {
        QrVectorColor qrVectorColor;
        switch (this.type) {
            case 1:
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                qrVectorColor = new QrVectorColor.Solid(Color.parseColor(color));
                break;
            case 2: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(startColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(startColor)));
                }
                if (!TextUtils.isEmpty(endColor)) {
                    // The end stop is 1 when a start colour was added and 0 otherwise. Both empty
                    // means no stops.
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(endColor)));
                }
                // Orientation 2 is horizontal, 3 left diagonal and 4 right diagonal. Every other
                // value, the default 0 included, is vertical.
                qrVectorColor = new QrVectorColor.LinearGradient(colors, orientation == 2 ? QrVectorColor.LinearGradient.Orientation.Horizontal :
                        orientation == 3 ? QrVectorColor.LinearGradient.Orientation.LeftDiagonal :
                                orientation == 4 ? QrVectorColor.LinearGradient.Orientation.RightDiagonal :
                                        QrVectorColor.LinearGradient.Orientation.Vertical
                );
                break;
            }
            case 3: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(startColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(startColor)));
                }
                if (!TextUtils.isEmpty(endColor)) {
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(endColor)));
                }
                // Same stop rules as the linear case, with √2, about 1.414, passed as the radius
                // argument.
                qrVectorColor = new QrVectorColor.RadialGradient(colors, (float) Math.sqrt(2));
                break;
            }
            case 4:
                // The resource id goes through getImageResource, so image 19 is swapped before the
                // drawable is loaded.
                qrVectorColor = new QrVectorColor.ImageResource(QRCodeAndBarcodeScannerApplication.getContext(), getImageResource());
                break;
            case 5:
                qrVectorColor = new QrVectorColor.Image(getBitmap());
                break;
            default:
                // Unknown types, including the default 0, fall back to solid black, whereas
                // Background falls back to transparent.
                qrVectorColor = new QrVectorColor.Solid(Color.BLACK);
                break;
        }
        return qrVectorColor;
    }

    public boolean isChange() {
        return change;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    // Image 19 is replaced by a bundled drawable resource
    public int getImageResource() {
        // Every other value is returned unchanged and used as a resource id.
        return  image == 19 ? R.drawable.qr_stripe_horizontal : image;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
