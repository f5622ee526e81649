/*
 * Styles a frame and an inner ball, each with its own shape code and colour settings, plus an
 * image resource. createFrameColor and createBallColor apply the same rules to two parallel field
 * sets: colour type 1 is solid, 2 linear gradient and 3 radial gradient, and any other value gives
 * Unspecified. getFrameShape and getBallShape map integer codes to the vector library's shape
 * classes and fall back to the library default for unknown codes. getLogo wraps the image resource
 * and returns an empty image if building it throws.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.bean;

import app.util.CrashReporter;


import android.graphics.Color;
import android.text.TextUtils;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameImage;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape;
import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class Eye implements Serializable {

    /**
     * Stored and returned only. None of the builders here read it.
     */
    private int type;

    /**
     * Chooses the shape in getFrameShape. Codes 1 to 8 are mapped, and 0 or any other code gives
     * the library default.
     */
    private int frameType;

    /**
     * Chooses the shape in getBallShape. Codes 1 to 8 are mapped, and others give the default.
     */
    private int ballType;

    /**
     * Colour mode for the frame in createFrameColor: 1 solid, 2 linear, 3 radial.
     * frameColorOrientation is read only in mode 2.
     */
    private int frameColorType;
    private int frameColorOrientation;
    private String frameColor;
    private String frameStartColor;
    private String frameEndColor;

    /**
     * Same modes as frameColorType, read by createBallColor.
     */
    private int ballColorType;
    private int ballColorOrientation;
    private String ballColor;
    private String ballStartColor;
    private String ballEndColor;

    /**
     * Flag exposed through isChange and setChange. Nothing else in this class reads it.
     */
    private boolean change = false;

    /**
     * Drawable resource id wrapped by getLogo. It is zero for a new instance until setImage is
     * called.
     */
    private int image;

    private int vector;

    public void setFrameColorOrientation(int frameColorOrientation) {
        this.frameColorOrientation = frameColorOrientation;
    }

    public void setFrameColorType(int frameColorType) {
        this.frameColorType = frameColorType;
    }

    public void setFrameEndColor(String frameEndColor) {
        this.frameEndColor = frameEndColor;
    }

    public void setFrameStartColor(String frameStartColor) {
        this.frameStartColor = frameStartColor;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds the ball colour from the ball fields. An unknown mode returns Unspecified, unlike
     * Foreground, which falls back to solid black.
     */
    public QrVectorColor createBallColor() {
        QrVectorColor qrVectorColor;
        switch (this.ballColorType) {
            case 1:
                // Color.parseColor throws IllegalArgumentException for an unparseable string.
                qrVectorColor = new QrVectorColor.Solid(Color.parseColor(ballColor));
                break;
            case 2: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(ballStartColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(ballStartColor)));
                }
                if (!TextUtils.isEmpty(ballEndColor)) {
                    // The end stop is 1 when a start colour was added and 0 otherwise. Both empty
                    // means no stops.
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(ballEndColor)));
                }
                // Orientation code 2 is horizontal, 3 left diagonal and 4 right diagonal. Every
                // other value, 0 included, is vertical.
                qrVectorColor = new QrVectorColor.LinearGradient(colors, ballColorOrientation == 2 ? QrVectorColor.LinearGradient.Orientation.Horizontal :
                        ballColorOrientation == 3 ? QrVectorColor.LinearGradient.Orientation.LeftDiagonal :
                                ballColorOrientation == 4 ? QrVectorColor.LinearGradient.Orientation.RightDiagonal :
                                        QrVectorColor.LinearGradient.Orientation.Vertical
                );
                break;
            }
            case 3: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(ballStartColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(ballStartColor)));
                }
                if (!TextUtils.isEmpty(ballEndColor)) {
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(ballEndColor)));
                }
                // Radial mode reuses the stop rules and passes √2, about 1.414, as the radius
                // argument.
                qrVectorColor = new QrVectorColor.RadialGradient(colors, (float) Math.sqrt(2));
                break;
            }
            default:
                qrVectorColor = QrVectorColor.Unspecified.INSTANCE;
                break;
        }
        return qrVectorColor;
    }

    /**
     * Maps ballType to a shape. 1 and 2 are rounded corners with radius 0 and 0.25, with all four
     * corner flags on. 3 is a full circle. 4 has radius 0.5 with only the first flag on. 5 is
     * plain and 6 a square pixel shape. 7 has radius 0.35 with the middle two flags on, and 8 has
     * radius 0.5 with the first three on. Any other code gives the library default.
     */
    public QrVectorBallShape getBallShape() {
        QrVectorBallShape shape;
        switch (this.ballType) {
            case 1:
                shape = new QrVectorBallShape.RoundCorners(0f, true, true, true, true);
                break;
            case 2:
                shape = new QrVectorBallShape.RoundCorners(0.25f, true, true, true, true);
                break;
            case 3:
                shape = new QrVectorBallShape.Circle(1f);
                break;
            case 4:
                shape = new QrVectorBallShape.RoundCorners(0.5f, true, false, false, false);
                break;
            case 6:
                shape = new QrVectorBallShape.AsPixelShape(new QrVectorPixelShape.Square());
                break;
            case 7:
                shape = new QrVectorBallShape.RoundCorners(0.35f, false, true, true, false);
                break;
            case 8:
                shape = new QrVectorBallShape.RoundCorners(0.5f, true, true, true, false);
                break;
            case 5:
                shape = new QrVectorBallShape.Plain();
                break;
            default:
                shape = QrVectorBallShape.Default.INSTANCE;
        }
        return shape;
    }

    public boolean isChange() {
        return change;
    }

    /**
     * Builds the frame colour from the frame fields, with the same stop, orientation and fallback
     * rules as createBallColor.
     */
    public QrVectorColor createFrameColor() {
        QrVectorColor qrVectorColor;
        switch (this.frameColorType) {
            case 1:
                qrVectorColor = new QrVectorColor.Solid(Color.parseColor(frameColor));
                break;
            case 2: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(frameStartColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(frameStartColor)));
                }
                if (!TextUtils.isEmpty(frameEndColor)) {
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(frameEndColor)));
                }
                qrVectorColor = new QrVectorColor.LinearGradient(colors, frameColorOrientation == 2 ? QrVectorColor.LinearGradient.Orientation.Horizontal :
                        frameColorOrientation == 3 ? QrVectorColor.LinearGradient.Orientation.LeftDiagonal :
                                frameColorOrientation == 4 ? QrVectorColor.LinearGradient.Orientation.RightDiagonal :
                                        QrVectorColor.LinearGradient.Orientation.Vertical
                );
                break;
            }
            case 3: {
                List<Pair<Float, Integer>> colors = new ArrayList<>();
                if (!TextUtils.isEmpty(frameStartColor)) {
                    colors.add(new Pair<>(0f, Color.parseColor(frameStartColor)));
                }
                if (!TextUtils.isEmpty(frameEndColor)) {
                    colors.add(new Pair<>(colors.size() > 0 ? 1f : 0f, Color.parseColor(frameEndColor)));
                }
                qrVectorColor = new QrVectorColor.RadialGradient(colors, (float) Math.sqrt(2));
                break;
            }
            default:
                qrVectorColor = QrVectorColor.Unspecified.INSTANCE;
                break;
        }
        return qrVectorColor;
    }

    /**
     * Any exception thrown while creating the resource image is reported to CrashReporter and
     * replaced by an empty image, so callers never see an exception from this method.
     */
    public QrVectorFrameImage getLogo() {
        try {
            // The context comes from the application class, and the resource id is passed on
            // without any check here.
            return new QrVectorFrameImage.Resource(QRCodeAndBarcodeScannerApplication.getContext(), getImage());
        } catch (Exception t) {
            CrashReporter.logException(t);
        }
        return QrVectorFrameImage.Empty.INSTANCE;
    }

    /**
     * Maps frameType much like getBallShape, but with frame classes. 1 and 2 are rounded corners
     * with radius 0 and 0.25, and 3 is a circle. 4 is curved corners with only the first flag on,
     * 7 bent corners with the middle two flags on, and 8 arc corners with the first three on.
     * Codes 5 and 6 both give the square pixel shape, and any other code gives the default.
     */
    public QrVectorFrameShape getFrameShape() {
        QrVectorFrameShape shape;
        switch (this.frameType) {
            case 1:
                shape = new QrVectorFrameShape.RoundCorners(0f, 1f, true, true, true, true);
                break;
            case 2:
                shape = new QrVectorFrameShape.RoundCorners(0.25f, 1f, true, true, true, true);
                break;
            case 3:
                shape = new QrVectorFrameShape.Circle();
                break;
            case 4:
                shape = new QrVectorFrameShape.CurvedCorners(0.5f, 1f, true, false, false, false);
                break;
            case 6:
                shape = new QrVectorFrameShape.AsPixelShape(new QrVectorPixelShape.Square());
                break;
            case 7:
                shape = new QrVectorFrameShape.BentCorners(0.35f, 1f, false, true, true, false);
                break;
            case 8:
                shape = new QrVectorFrameShape.ArcCorners(0.5f, 1f, true, true, true, false);
                break;
            case 5:
                shape = new QrVectorFrameShape.AsPixelShape(new QrVectorPixelShape.Square());
                break;
            default:
                shape = QrVectorFrameShape.Default.INSTANCE;
        }
        return shape;
    }

    public String getBallColor() {
        return ballColor;
    }

    public int getBallColorOrientation() {
        return ballColorOrientation;
    }

    public int getBallColorType() {
        return ballColorType;
    }

    public String getBallEndColor() {
        return ballEndColor;
    }

    public String getBallStartColor() {
        return ballStartColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public int getFrameColorOrientation() {
        return frameColorOrientation;
    }

    public int getFrameColorType() {
        return frameColorType;
    }

    public String getFrameEndColor() {
        return frameEndColor;
    }

    public String getFrameStartColor() {
        return frameStartColor;
    }

    public int getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public void setBallColor(String ballColor) {
        this.ballColor = ballColor;
    }

    public void setBallColorOrientation(int ballColorOrientation) {
        this.ballColorOrientation = ballColorOrientation;
    }

    public void setBallColorType(int ballColorType) {
        this.ballColorType = ballColorType;
    }

    public void setBallEndColor(String ballEndColor) {
        this.ballEndColor = ballEndColor;
    }

    public void setBallStartColor(String ballStartColor) {
        this.ballStartColor = ballStartColor;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

}
