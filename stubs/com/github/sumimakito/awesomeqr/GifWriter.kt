// Part of the AwesomeQRCode stand-in (not served): writes frames as an animated GIF (6x6x6 colour cube, LZW).
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.OutputStream

internal class GifWriter(private val out: OutputStream) {

    fun write(frames: List<Bitmap>, delaysMs: List<Int>) {
        val width = frames.firstOrNull()?.width ?: 1
        val height = frames.firstOrNull()?.height ?: 1
        out.write("GIF89a".toByteArray())
        short(width); short(height)
        out.write(0xF7) // global colour table of 256 entries, 8 bits
        out.write(0); out.write(0)
        for (i in 0 until 256) {
            if (i < 216) {
                out.write(i / 36 * 51); out.write(i / 6 % 6 * 51); out.write(i % 6 * 51)
            } else {
                out.write(0); out.write(0); out.write(0)
            }
        }
        // loop forever
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11) + "NETSCAPE2.0".toByteArray() + byteArrayOf(3, 1, 0, 0, 0))
        frames.forEachIndexed { index, frame ->
            out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
            short(maxOf(2, (delaysMs.getOrElse(index) { 100 }) / 10))
            out.write(0); out.write(0)
            out.write(0x2C); short(0); short(0); short(width); short(height); out.write(0)
            val pixels = IntArray(width * height)
            frame.getPixels(pixels, 0, width, 0, 0, width, height)
            val indices = ByteArray(pixels.size) { i ->
                val p = pixels[i]
                val r = ((p shr 16 and 0xFF) + 25) / 51
                val g = ((p shr 8 and 0xFF) + 25) / 51
                val b = ((p and 0xFF) + 25) / 51
                (r * 36 + g * 6 + b).toByte()
            }
            lzw(indices)
        }
        out.write(0x3B)
        out.flush()
    }

    private fun short(v: Int) {
        out.write(v and 0xFF); out.write(v shr 8 and 0xFF)
    }

    /** LZW with 8-bit minimum code size; the table is reset when it reaches 4096 codes. */
    private fun lzw(indices: ByteArray) {
        out.write(8)
        val data = ByteArrayOutputStream()
        var bitBuffer = 0
        var bitCount = 0
        var codeSize = 9
        fun emit(code: Int) {
            bitBuffer = bitBuffer or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                data.write(bitBuffer and 0xFF); bitBuffer = bitBuffer ushr 8; bitCount -= 8
            }
        }
        val clear = 256
        val end = 257
        val table = HashMap<Int, Int>()
        var next = 258
        emit(clear)
        var prefix = -1
        for (b in indices) {
            val k = b.toInt() and 0xFF
            if (prefix == -1) { prefix = k; continue }
            val key = (prefix shl 8) or k
            val found = table[key]
            if (found != null) { prefix = found; continue }
            emit(prefix)
            if (next < 4096) {
                table[key] = next++
                if (next > (1 shl codeSize) && codeSize < 12) codeSize++
            } else {
                emit(clear); table.clear(); next = 258; codeSize = 9
            }
            prefix = k
        }
        if (prefix != -1) emit(prefix)
        emit(end)
        if (bitCount > 0) data.write(bitBuffer and 0xFF)
        val bytes = data.toByteArray()
        var offset = 0
        while (offset < bytes.size) {
            val len = minOf(255, bytes.size - offset)
            out.write(len); out.write(bytes, offset, len); offset += len
        }
        out.write(0)
    }
}
