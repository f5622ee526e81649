// Stand-in for custom-qr-generator's QrVectorFrameShape (not served): the 7x7 ring of an eye.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

interface QrVectorFrameShape {

    /** Draws the ring in the square at ([x], [y]) with side [size] (seven modules). */
    fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint)

    object Default : QrVectorFrameShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) =
            RoundCorners(0f).draw(canvas, x, y, size, paint)
    }

    class Circle(val width: Float = 1f) : QrVectorFrameShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val stroke = size / 7 * width
            canvas.drawPath(Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addCircle(x + size / 2, y + size / 2, size / 2, Path.Direction.CW)
                addCircle(x + size / 2, y + size / 2, size / 2 - stroke, Path.Direction.CW)
            }, paint)
        }
    }

    open class RoundCorners(
        val corner: Float,
        val width: Float = 1f,
        val topLeft: Boolean = true,
        val bottomLeft: Boolean = true,
        val topRight: Boolean = true,
        val bottomRight: Boolean = true
    ) : QrVectorFrameShape {
        internal open val style = CornerStyle.Round

        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val stroke = size / 7 * width
            val r = size * corner.coerceIn(0f, .5f)
            val inner = size - 2 * stroke
            val ri = maxOf(0f, r - stroke)
            val path = cornerPath(x, y, size, r, topLeft, bottomLeft, topRight, bottomRight, style)
            path.addPath(cornerPath(x + stroke, y + stroke, inner, ri,
                topLeft, bottomLeft, topRight, bottomRight, style))
            path.fillType = Path.FillType.EVEN_ODD
            canvas.drawPath(path, paint)
        }
    }

    /** Corners drawn as quadratic curves. */
    class CurvedCorners(
        corner: Float, width: Float = 1f, topLeft: Boolean = true, bottomLeft: Boolean = true,
        topRight: Boolean = true, bottomRight: Boolean = true
    ) : RoundCorners(corner, width, topLeft, bottomLeft, topRight, bottomRight) {
        override val style = CornerStyle.Curved
    }

    /** Corners cut off straight. */
    class BentCorners(
        corner: Float, width: Float = 1f, topLeft: Boolean = true, bottomLeft: Boolean = true,
        topRight: Boolean = true, bottomRight: Boolean = true
    ) : RoundCorners(corner, width, topLeft, bottomLeft, topRight, bottomRight) {
        override val style = CornerStyle.Bent
    }

    /** Corners cut by an inward arc. */
    class ArcCorners(
        corner: Float, width: Float = 1f, topLeft: Boolean = true, bottomLeft: Boolean = true,
        topRight: Boolean = true, bottomRight: Boolean = true
    ) : RoundCorners(corner, width, topLeft, bottomLeft, topRight, bottomRight) {
        override val style = CornerStyle.Arc
    }

    /** The ring made of the 24 edge modules of [pixelShape]. */
    class AsPixelShape(val pixelShape: QrVectorPixelShape) : QrVectorFrameShape {
        override fun draw(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
            val cell = size / 7
            for (i in 0 until 7) for (j in 0 until 7) {
                if (i == 0 || j == 0 || i == 6 || j == 6) {
                    pixelShape.draw(canvas, x + i * cell, y + j * cell, cell, paint)
                }
            }
        }
    }
}

internal enum class CornerStyle { Round, Curved, Bent, Arc }

/** A square outline whose chosen corners are shaped over a length of [r]. */
internal fun cornerPath(
    x: Float, y: Float, size: Float, r: Float,
    topLeft: Boolean, bottomLeft: Boolean, topRight: Boolean, bottomRight: Boolean,
    style: CornerStyle
): Path {
    val path = Path()
    if (style == CornerStyle.Round) {
        val tl = if (topLeft) r else 0f
        val tr = if (topRight) r else 0f
        val br = if (bottomRight) r else 0f
        val bl = if (bottomLeft) r else 0f
        path.addRoundRect(RectF(x, y, x + size, y + size),
            floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        return path
    }
    val right = x + size
    val bottom = y + size
    // corner point, the point before it and the point after it, clockwise from the top left
    val corners = listOf(
        Triple(topLeft, floatArrayOf(x, y), floatArrayOf(x, y + r, x + r, y)),
        Triple(topRight, floatArrayOf(right, y), floatArrayOf(right - r, y, right, y + r)),
        Triple(bottomRight, floatArrayOf(right, bottom), floatArrayOf(right, bottom - r, right - r, bottom)),
        Triple(bottomLeft, floatArrayOf(x, bottom), floatArrayOf(x + r, bottom, x, bottom - r))
    )
    corners.forEachIndexed { i, (shaped, c, p) ->
        if (!shaped || r <= 0f) {
            if (i == 0) path.moveTo(c[0], c[1]) else path.lineTo(c[0], c[1])
            return@forEachIndexed
        }
        if (i == 0) path.moveTo(p[0], p[1]) else path.lineTo(p[0], p[1])
        when (style) {
            CornerStyle.Curved -> path.quadTo(c[0], c[1], p[2], p[3])
            CornerStyle.Bent -> path.lineTo(p[2], p[3])
            else -> {
                // an arc bulging towards the centre of the square
                val mx = (p[0] + p[2]) / 2
                val my = (p[1] + p[3]) / 2
                path.quadTo(2 * mx - c[0], 2 * my - c[1], p[2], p[3])
            }
        }
    }
    path.close()
    return path
}
