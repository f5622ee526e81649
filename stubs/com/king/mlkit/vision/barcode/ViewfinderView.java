// Stand-in for jenly MLKit's ViewfinderView: dims the preview around the scan frame and draws its border, corners and laser line.
package com.king.mlkit.vision.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public enum FrameGravity {
        CENTER, LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frameWidth;
    private int frameHeight;
    private int framePaddingTop;
    private FrameGravity frameGravity = FrameGravity.CENTER;
    private int frameColor = Color.WHITE;
    private int laserColor = Color.GREEN;
    private int cornerColor = Color.WHITE;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
        invalidate();
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
        invalidate();
    }

    public void setFrameGravity(FrameGravity frameGravity) {
        this.frameGravity = frameGravity;
        invalidate();
    }

    public void setFramePaddingTop(int framePaddingTop) {
        this.framePaddingTop = framePaddingTop;
        invalidate();
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        invalidate();
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
        invalidate();
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A size of 0, the default, gives an empty frame, whereas the library then sizes the frame
        // from the view.
        int left = (width - frameWidth) / 2;
        // Only TOP uses its padding. LEFT, RIGHT and BOTTOM centre the frame like CENTER, unlike
        // the library.
        int top = frameGravity == FrameGravity.TOP ? framePaddingTop : (height - frameHeight) / 2;
        int right = left + frameWidth;
        int bottom = top + frameHeight;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(frameColor);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        int corner = Math.max(1, frameWidth / 10);
        int thick = Math.max(2, frameWidth / 60);
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, paint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, paint);
        paint.setColor(laserColor);
        // The laser stays still at the frame's middle, whereas the library moves it across the
        // frame.
        int laser = top + frameHeight / 2;
        canvas.drawRect(left + thick, laser - thick / 2f, right - thick, laser + thick / 2f, paint);
    }
}
