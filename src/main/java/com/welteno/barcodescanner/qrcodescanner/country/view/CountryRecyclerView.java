/*
 * Makes a RecyclerView clip all of its drawing, including rows scrolling past the edges, to a
 * rectangle with 20dp rounded corners.
 */
package com.welteno.barcodescanner.qrcodescanner.country.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtil;

public class CountryRecyclerView extends RecyclerView {
    public CountryRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas c) {
        float width = getWidth();
        float height = getHeight();
        // The clip shape is rebuilt on each draw from the current size, so it follows any resize.
        RectF rect = new RectF(0.0F, 0.0F, width, height);
        float radius = DisplayUtil.dpToPx(20.0F);
        // Eight values give an x and a y radius for each of the four corners, all 20dp here.
        float[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.reset();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        // The clip is applied before super.draw, so the children drawn by the RecyclerView are
        // clipped too.
        c.clipPath(path);
        super.draw(c);
    }

    public CountryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
