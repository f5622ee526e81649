// Stand-in for simplecropview's CropImageView: an ImageView that returns the shown bitmap cropped to its frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** The frame covers the whole picture at first; touch drags its nearest corner. */
public class CropImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /** The frame in the bitmap's pixels. */
    private final RectF frame = new RectF();
    private int frameColor = Color.WHITE;
    private int handleColor = Color.WHITE;
    private int draggedCorner = -1;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        super.setImageBitmap(bitmap);
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        invalidate();
    }

    public void setHandleColor(int handleColor) {
        this.handleColor = handleColor;
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.min(bitmap.getWidth(), Math.round(frame.right)) - left;
        int height = Math.min(bitmap.getHeight(), Math.round(frame.bottom)) - top;
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    private RectF frameOnScreen() {
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = frameOnScreen();
        // Only the border and corner handles are drawn, without the library's dimmed overlay
        // outside the frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(frameColor);
        canvas.drawRect(shown, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(shown.left, shown.top, radius, paint);
        canvas.drawCircle(shown.right, shown.top, radius, paint);
        canvas.drawCircle(shown.left, shown.bottom, radius, paint);
        canvas.drawCircle(shown.right, shown.bottom, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF shown = frameOnScreen();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the corner nearest the touch follows the finger
                boolean leftSide = Math.abs(x - shown.left) < Math.abs(x - shown.right);
                boolean topSide = Math.abs(y - shown.top) < Math.abs(y - shown.bottom);
                // Any touch, even outside the frame, grabs its nearest corner, numbered 0
                // top-left, 1 top-right, 2 bottom-left and 3 bottom-right (1 adds right, 2 adds
                // bottom). The library instead moves the whole frame on a touch inside it and
                // ignores touches away from it.
                draggedCorner = (leftSide ? 0 : 1) + (topSide ? 0 : 2);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
                inverse.mapPoints(point);
                float px = Math.max(0, Math.min(point[0], bitmap.getWidth()));
                float py = Math.max(0, Math.min(point[1], bitmap.getHeight()));
                if ((draggedCorner & 1) == 0) {
                    // The frame may shrink to one bitmap pixel, whereas the library keeps a
                    // minimum frame size in dp.
                    frame.left = Math.min(px, frame.right - 1);
                } else {
                    frame.right = Math.max(px, frame.left + 1);
                }
                if ((draggedCorner & 2) == 0) {
                    frame.top = Math.min(py, frame.bottom - 1);
                } else {
                    frame.bottom = Math.max(py, frame.top + 1);
                }
                invalidate();
                return true;
            default:
                draggedCorner = -1;
                return true;
        }
    }
}
