// Stand-in for custom-qr-generator's BitmapScale (not served): how a background drawable fills the code.
package com.github.alexzhirkevich.customqrgenerator.style

import android.graphics.Rect

sealed interface BitmapScale {

    /** Bounds the drawable gets inside a width x height area. */
    fun bounds(drawableWidth: Int, drawableHeight: Int, width: Int, height: Int): Rect

    object FitXY : BitmapScale {
        override fun bounds(drawableWidth: Int, drawableHeight: Int, width: Int, height: Int) =
            Rect(0, 0, width, height)
    }

    object CenterCrop : BitmapScale {
        override fun bounds(drawableWidth: Int, drawableHeight: Int, width: Int, height: Int): Rect {
            if (drawableWidth <= 0 || drawableHeight <= 0) return Rect(0, 0, width, height)
            val scale = maxOf(width.toFloat() / drawableWidth, height.toFloat() / drawableHeight)
            val w = (drawableWidth * scale).toInt()
            val h = (drawableHeight * scale).toInt()
            return Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        }
    }
}
