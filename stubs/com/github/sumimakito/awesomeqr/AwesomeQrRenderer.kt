// Stand-in for AwesomeQRCode's AwesomeQrRenderer (not served): draws the code from ZXing's QR matrix, over each frame of a GIF when one is given.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder
import java.io.File

class AwesomeQrRenderer {
    companion object {

        @JvmStatic
        fun render(option: RenderOption): RenderResult {
            val matrix = Encoder.encode(option.content, option.ecl, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
            val background = option.background
            val input = background?.inputFile
            val output = background?.outputFile
            // With no GIF input and output file, this stub fills only the light colour and draws
            // the modules on it; it draws no still background picture and no logo, unlike
            // AwesomeQRCode, which draws both when the render option sets them.
            if (input == null || output == null) {
                val bitmap = Bitmap.createBitmap(option.size, option.size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(option.color.light)
                drawCode(canvas, matrix, option)
                return RenderResult(bitmap, null)
            }
            val decoder = StandardGifDecoder(SimpleBitmapProvider())
            decoder.read(input.readBytes())
            val frames = ArrayList<Bitmap>()
            val delays = ArrayList<Int>()
            for (i in 0 until maxOf(1, decoder.frameCount)) {
                decoder.advance()
                val frame = decoder.nextFrame ?: break
                val bitmap = Bitmap.createBitmap(option.size, option.size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(option.color.light)
                val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = (background.alpha * 255).toInt() }
                val source = background.clippingRect ?: Rect(0, 0, frame.width, frame.height)
                canvas.drawBitmap(frame, source, Rect(0, 0, option.size, option.size), paint)
                drawCode(canvas, matrix, option, skipLight = true)
                frames.add(bitmap)
                delays.add(decoder.nextDelay)
            }
            output.outputStream().use { GifWriter(it).write(frames, delays) }
            return RenderResult(frames.firstOrNull(), output)
        }

        /** Dark modules as dots of patternScale (finder patterns whole); light modules too unless skipped. */
        private fun drawCode(canvas: Canvas, matrix: ByteMatrix, option: RenderOption, skipLight: Boolean = false) {
            val n = matrix.width
            val border = option.borderWidth.toFloat()
            val cell = (option.size - 2 * border) / n
            val dark = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = option.color.dark }
            val light = Paint().apply { color = option.color.light }
            if (option.clearBorder && !skipLight) {
                canvas.drawRect(0f, 0f, option.size.toFloat(), option.size.toFloat(), light)
            }
            for (x in 0 until n) for (y in 0 until n) {
                val left = border + x * cell
                val top = border + y * cell
                val isDark = matrix.get(x, y).toInt() == 1
                if (!isDark) {
                    if (!skipLight) canvas.drawRect(left, top, left + cell, top + cell, light)
                    continue
                }
                val finder = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7)
                val inset = if (finder) 0f else cell * (1 - option.patternScale.coerceIn(0f, 1f)) / 2
                val rect = RectF(left + inset, top + inset, left + cell - inset, top + cell - inset)
                if (option.roundedPatterns && !finder) canvas.drawOval(rect, dark) else canvas.drawRect(rect, dark)
            }
        }
    }
}

private class SimpleBitmapProvider : GifDecoder.BitmapProvider {
    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap = Bitmap.createBitmap(width, height, config)
    override fun release(bitmap: Bitmap) {}
    override fun obtainByteArray(size: Int) = ByteArray(size)
    override fun release(bytes: ByteArray) {}
    override fun obtainIntArray(size: Int) = IntArray(size)
    override fun release(array: IntArray) {}
}
