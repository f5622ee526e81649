// Stand-in for custom-qr-generator's QrVectorColor (not served): the paint of a part of the code.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat

/**
 * This stub offers only solid, linear, radial, image and the two fixed colours, while the
 * library's QrVectorColor also has a sweep gradient.
 */
interface QrVectorColor {

    /** A paint covering an area of width x height. */
    fun createPaint(width: Float, height: Float): Paint

    class Solid(val color: Int) : QrVectorColor {
        override fun createPaint(width: Float, height: Float) =
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@Solid.color }
    }

    class LinearGradient(
        val colors: List<Pair<Float, Int>>,
        val orientation: Orientation
    ) : QrVectorColor {

        enum class Orientation { Vertical, Horizontal, LeftDiagonal, RightDiagonal }

        override fun createPaint(width: Float, height: Float): Paint {
            if (colors.size < 2) return solidOf(colors)
            val (x0, y0, x1, y1) = when (orientation) {
                Orientation.Vertical -> listOf(width / 2, 0f, width / 2, height)
                Orientation.Horizontal -> listOf(0f, height / 2, width, height / 2)
                Orientation.LeftDiagonal -> listOf(0f, 0f, width, height)
                Orientation.RightDiagonal -> listOf(width, 0f, 0f, height)
            }
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = android.graphics.LinearGradient(
                    x0, y0, x1, y1, colorsOf(colors), stopsOf(colors), Shader.TileMode.CLAMP
                )
            }
        }
    }

    class RadialGradient(
        val colors: List<Pair<Float, Int>>,
        val radius: Float = Math.sqrt(2.0).toFloat()
    ) : QrVectorColor {
        override fun createPaint(width: Float, height: Float): Paint {
            if (colors.size < 2) return solidOf(colors)
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = android.graphics.RadialGradient(
                    width / 2, height / 2, radius * minOf(width, height) / 2,
                    colorsOf(colors), stopsOf(colors), Shader.TileMode.CLAMP
                )
            }
        }
    }

    /** The code's modules filled from a bitmap stretched over the whole code. */
    class Image(val bitmap: Bitmap?) : QrVectorColor {
        override fun createPaint(width: Float, height: Float) = bitmapPaint(bitmap, width, height)
    }

    /** Like [Image], from a drawable resource. */
    class ImageResource(val context: Context, val resId: Int) : QrVectorColor {
        override fun createPaint(width: Float, height: Float): Paint {
            val drawable = ResourcesCompat.getDrawable(context.resources, resId, context.theme)
            val w = maxOf(1, width.toInt())
            val h = maxOf(1, height.toInt())
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable?.setBounds(0, 0, w, h)
            drawable?.draw(Canvas(bitmap))
            return bitmapPaint(bitmap, width, height)
        }
    }

    object Transparent : QrVectorColor {
        override fun createPaint(width: Float, height: Float) =
            Paint().apply { color = android.graphics.Color.TRANSPARENT }
    }

    /** No colour of its own: the code uses the dark colour instead. */
    object Unspecified : QrVectorColor {
        override fun createPaint(width: Float, height: Float) =
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.BLACK }
    }
}

private fun solidOf(colors: List<Pair<Float, Int>>) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = colors.firstOrNull()?.second ?: android.graphics.Color.BLACK
}

private fun colorsOf(colors: List<Pair<Float, Int>>) = colors.map { it.second }.toIntArray()

// Stops are kept inside 0..1 and in order, as the shaders need.
private fun stopsOf(colors: List<Pair<Float, Int>>): FloatArray {
    var last = 0f
    return colors.map { last = maxOf(last, it.first.coerceIn(0f, 1f)); last }.toFloatArray()
}

private fun bitmapPaint(bitmap: Bitmap?, width: Float, height: Float): Paint {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
        paint.color = android.graphics.Color.BLACK
        return paint
    }
    paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
        setLocalMatrix(Matrix().apply { setScale(width / bitmap.width, height / bitmap.height) })
    }
    return paint
}
