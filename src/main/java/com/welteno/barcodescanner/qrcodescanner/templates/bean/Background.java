/*
 * Describes a background fill and turns it into a QrVectorColor. type chooses between solid,
 * linear gradient, radial gradient and image resource, with transparency for any other value.
 * Colour strings are parsed with Color.parseColor, and the gradient cases build their stops from
 * the start and end strings. getDefaultOptions gives the FitXY bitmap scale.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import com.github.alexzhirkevich.customqrgenerator.style.BitmapScale;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class Background implements Serializable {
        /**
         * 1 is solid, 2 linear gradient, 3 radial gradient and 4 image resource. Any other value,
         * including the default 0, is transparent.
         */
        private int type;
        /**
         * Read only for type 2: 2 is horizontal, 3 left diagonal, 4 right diagonal, and any other
         * value vertical.
         */
        private int orientation;
        private String color;
        private String startColor;
        private String endColor;
        /**
         * Resource id passed to QrVectorColor.ImageResource for type 4.
         */
        private int image;
        private int path;
        private boolean change = false;

        public BitmapScale getDefaultOptions() {
            return BitmapScale.FitXY.INSTANCE;
        }

        public QrVectorColor createColor() {
            QrVectorColor qrVectorColor;
            switch (this.type) {
                case 1:
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so a bad colour fails here instead of falling back.
                    qrVectorColor = new QrVectorColor.Solid(Color.parseColor(color));
                    break;
                case 2: {
                    List<Pair<Float, Integer>> colors = new ArrayList<>();
                    if (!TextUtils.isEmpty(startColor)) {
                        colors.add(new Pair<>(0f, Color.parseColor(startColor)));
                    }
                    if (!TextUtils.isEmpty(endColor)) {
                        // If a start colour exists, the end stop is placed at 1. Otherwise the end
                        // colour alone sits at 0. If both strings are empty, the gradient gets no
                        // stops.
                        colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(endColor)));
                    }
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
                    // Radial gradients use the same stop rules as the linear case and pass √2,
                    // about 1.414, as the radius argument.
                    qrVectorColor = new QrVectorColor.RadialGradient(colors, (float) Math.sqrt(2));
                    break;
                }
                case 4:
                    // Uses the context returned by QRCodeAndBarcodeScannerApplication.getContext,
                    // so that context must be available when this is called.
                    qrVectorColor = new QrVectorColor.ImageResource(QRCodeAndBarcodeScannerApplication.getContext(), getImage());
                    break;
                default:
                    qrVectorColor = QrVectorColor.Transparent.INSTANCE;
                    break;
            }
            return qrVectorColor;
        }

        public void setChange(boolean change) {
            this.change = change;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getImage() {
            return image;
        }

        public Drawable getDrawable() {
            return null;
        }
    }
