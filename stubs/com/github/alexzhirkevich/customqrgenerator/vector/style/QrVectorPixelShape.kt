// Stand-in for custom-qr-generator's QrVectorPixelShape (not served): the shape of one dark module.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat

interface QrVectorPixelShape {

    /** Draws the module whose cell is the square at ([x], [y]) with side [size]. */
    fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint)

    object Default : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawRect(x, y, x + size, y + size, paint)
    }

    class Square(val size: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val inset = size * (1 - this.size) / 2
            canvas.drawRect(x + inset, y + inset, x + size - inset, y + size - inset, paint)
        }
    }

    class RoundCorners(val corner: Float) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val r = size * corner.coerceIn(0f, .5f)
            canvas.drawRoundRect(x, y, x + size, y + size, r, r, paint)
        }
    }

    class Circle(val size: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            canvas.drawCircle(x + size / 2, y + size / 2, size * this.size / 2, paint)
    }

    class Rhombus(val scale: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val h = size * scale / 2
            val cx = x + size / 2
            val cy = y + size / 2
            canvas.drawPath(Path().apply {
                moveTo(cx, cy - h); lineTo(cx + h, cy); lineTo(cx, cy + h); lineTo(cx - h, cy); close()
            }, paint)
        }
    }

    /** A four-pointed star with concave sides. */
    object Star : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val cx = x + size / 2
            val cy = y + size / 2
            canvas.drawPath(Path().apply {
                moveTo(cx, y)
                quadTo(cx, cy, x + size, cy)
                quadTo(cx, cy, cx, y + size)
                quadTo(cx, cy, x, cy)
                quadTo(cx, cy, cx, y)
                close()
            }, paint)
        }
    }

    class VerticalLines(val width: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val inset = size * (1 - width) / 2
            canvas.drawRect(x + inset, y, x + size - inset, y + size, paint)
        }
    }

    class HorizontalLines(val width: Float = 1f) : QrVectorPixelShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val inset = size * (1 - width) / 2
            canvas.drawRect(x, y + inset, x + size, y + size - inset, paint)
        }
    }

    /** Each module is a drawable resource, drawn as a mask in the module's colour. */
    class Vector(val context: Context, val resId: Int) : QrVectorPixelShape {
        private val drawable by lazy { ResourcesCompat.getDrawable(context.resources, resId, context.theme) }

        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val d = drawable ?: return Default.draw(canvas, x, y, size, paint)
            val bounds = RectF(x, y, x + size, y + size)
            d.setBounds(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            d.draw(canvas)
        }
    }
}
