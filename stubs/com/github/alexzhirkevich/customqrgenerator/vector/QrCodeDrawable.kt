// Stand-in for custom-qr-generator's QrCodeDrawable (not served): draws the styled code from ZXing's QR matrix.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import java.nio.charset.Charset

fun QrCodeDrawable(
    data: QrData,
    options: QrVectorOptions = QrVectorOptions(),
    charset: Charset? = null
): Drawable = QrVectorDrawable(data.encode(), options, charset)

private class QrVectorDrawable(
    text: String,
    private val options: QrVectorOptions,
    charset: Charset?
) : Drawable() {

    // A logo hides modules, so the code then carries the highest error correction.
    private val matrix: ByteMatrix = Encoder.encode(
        text,
        if (options.logo.drawable != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
        if (charset != null) mapOf(EncodeHintType.CHARACTER_SET to charset.name()) else emptyMap()
    ).matrix

    private var alpha = 255

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        val start = canvas.saveLayerAlpha(RectF(bounds), alpha)
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val background = options.background
        canvas.drawRect(0f, 0f, size, size, background.color.createPaint(size, size))
        background.drawable?.let {
            it.bounds = background.scale.bounds(it.intrinsicWidth, it.intrinsicHeight, size.toInt(), size.toInt())
            it.draw(canvas)
        }

        val offset = size * options.padding.coerceIn(0f, .5f)
        val qrSize = size - 2 * offset
        val n = matrix.width
        val cell = qrSize / n
        canvas.translate(offset, offset)

        val logo = options.logo
        val logoSide = qrSize * logo.size.coerceIn(0f, 1f)
        val logoRect = RectF((qrSize - logoSide) / 2, (qrSize - logoSide) / 2, (qrSize + logoSide) / 2, (qrSize + logoSide) / 2)
        val cleared = logo.padding.value?.takeIf { logo.drawable != null }?.let {
            RectF(logoRect).apply { inset(-it * logoSide, -it * logoSide) }
        }

        val dark = options.colors.dark
        val shapes = options.shapes
        colored(canvas, qrSize, dark) { paint ->
            for (x in 0 until n) for (y in 0 until n) {
                if (matrix.get(x, y).toInt() != 1 || isEye(x, y, n)) continue
                val left = x * cell
                val top = y * cell
                if (cleared != null && cleared.intersects(left, top, left + cell, top + cell)) continue
                shapes.darkPixel.draw(canvas, left, top, cell, paint)
            }
        }

        val eyes = listOf(Triple(0, 0, 0f), Triple(n - 7, 0, 90f), Triple(0, n - 7, -90f))
        val eyeImage = shapes.frameImage.drawable
        if (eyeImage != null) {
            for ((ex, ey) in eyes) {
                eyeImage.setBounds((ex * cell).toInt(), (ey * cell).toInt(), ((ex + 7) * cell).toInt(), ((ey + 7) * cell).toInt())
                eyeImage.draw(canvas)
            }
        } else {
            colored(canvas, qrSize, options.colors.frame.orElse(dark)) { paint ->
                for ((ex, ey, angle) in eyes) rotated(canvas, ex * cell, ey * cell, 7 * cell, angle) {
                    shapes.frame.draw(canvas, ex * cell, ey * cell, 7 * cell, paint)
                }
            }
            colored(canvas, qrSize, options.colors.ball.orElse(dark)) { paint ->
                for ((ex, ey, angle) in eyes) rotated(canvas, ex * cell, ey * cell, 7 * cell, angle) {
                    shapes.ball.draw(canvas, (ex + 2) * cell, (ey + 2) * cell, 3 * cell, paint)
                }
            }
        }

        logo.drawable?.let {
            canvas.save()
            canvas.clipPath(logo.shape.clip(logoRect))
            it.bounds = Rect(logoRect.left.toInt(), logoRect.top.toInt(), logoRect.right.toInt(), logoRect.bottom.toInt())
            it.draw(canvas)
            canvas.restore()
        }
        canvas.restoreToCount(start)
    }

    // Eye corners follow the code's symmetry: each eye is turned to face the centre.
    private inline fun rotated(canvas: Canvas, x: Float, y: Float, side: Float, angle: Float, block: () -> Unit) {
        val count = canvas.save()
        if (options.shapes.centralSymmetry) canvas.rotate(angle, x + side / 2, y + side / 2)
        block()
        canvas.restoreToCount(count)
    }

    /** Shapes drawn by [block] as a mask, then filled with [color] over the whole code. */
    private inline fun colored(canvas: Canvas, side: Float, color: QrVectorColor, block: (Paint) -> Unit) {
        val count = canvas.saveLayer(0f, 0f, side, side, null)
        block(Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = android.graphics.Color.BLACK })
        canvas.drawRect(0f, 0f, side, side, color.createPaint(side, side).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        })
        canvas.restoreToCount(count)
    }

    private fun QrVectorColor.orElse(other: QrVectorColor) =
        if (this === QrVectorColor.Unspecified) other else this

    private fun isEye(x: Int, y: Int, n: Int) =
        (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    // In this stub the colour filter is ignored and nothing is drawn through it, whereas the
    // library's QrCodeDrawable applies the filter it is given, as an Android Drawable is expected
    // to.
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
