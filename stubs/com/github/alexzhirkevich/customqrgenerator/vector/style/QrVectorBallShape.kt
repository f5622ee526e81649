// Stand-in for custom-qr-generator's QrVectorBallShape (not served): the 3x3 centre of an eye.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint

interface QrVectorBallShape {

    /** Draws the ball in the square at ([x], [y]) with side [size] (three modules). */
    fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint)

    object Default : QrVectorBallShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawRect(x, y, x + size, y + size, paint)
    }

    /** A plain filled square. */
    class Plain : QrVectorBallShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawRect(x, y, x + size, y + size, paint)
    }

    class Circle(val size: Float = 1f) : QrVectorBallShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawCircle(x + size / 2, y + size / 2, size * this.size / 2, paint)
    }

    class RoundCorners(
        val corner: Float,
        val topLeft: Boolean = true,
        val bottomLeft: Boolean = true,
        val topRight: Boolean = true,
        val bottomRight: Boolean = true
    ) : QrVectorBallShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawPath(cornerPath(x, y, size, size * corner.coerceIn(0f, .5f),
                topLeft, bottomLeft, topRight, bottomRight, CornerStyle.Round), paint)
    }

    /** The ball made of nine modules of [pixelShape]. */
    class AsPixelShape(val pixelShape: QrVectorPixelShape) : QrVectorBallShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val cell = size / 3
            for (i in 0 until 3) for (j in 0 until 3) {
                pixelShape.draw(canvas, x + i * cell, y + j * cell, cell, paint)
            }
        }
    }
}
