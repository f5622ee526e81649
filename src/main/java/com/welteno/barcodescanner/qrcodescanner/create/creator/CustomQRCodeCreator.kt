package com.welteno.barcodescanner.qrcodescanner.create.creator

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.google.zxing.WriterException
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Frame
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template
import f3.d_2
import g3.b_2
import h3.i_2
import i3.e_2
import i3.f_2
import java.nio.charset.StandardCharsets
import kotlin.math.max
import kotlin.math.roundToInt

class CustomQRCodeCreator {
    companion object {
        @Throws(WriterException::class)
        fun create(
            text: String,
            width: Int,
            height: Int,
            template: Template
        ): Bitmap {
            // These defaults stay in effect for any template section that is null.
            var backgroundDrawable: Drawable? = null
            var backgroundScale: f3.a_2 = f3.a_2.a_3.a
            var backgroundColor: QrVectorColor = QrVectorColor.e_2.a
            // 0xFF000000 is opaque black in ARGB.
            var darkColor: QrVectorColor = QrVectorColor.d_2(d_2.b(0xFF000000))
            var frameColor: QrVectorColor = QrVectorColor.f_2.b
            var ballColor: QrVectorColor = QrVectorColor.f_2.b
            var darkShape: f_2 = f_2.b_2.b
            var ballShape: i3.c_2 = i3.c_2.c_3.b
            var frameShape: e_2 = e_2.c_2.a
            var frameImageShape: i3.d_2 = i3.d_2.a_2.a
            var logoDrawable: Drawable? = null
            var logoShape: com.github.alexzhirkevich.customqrgenerator.vector.style.e_2 =
                com.github.alexzhirkevich.customqrgenerator.vector.style.e_2.b_2.b
            var logoSize = 0.2f
            var logoPadding: com.github.alexzhirkevich.customqrgenerator.vector.style.d_2 =
                com.github.alexzhirkevich.customqrgenerator.vector.style.d_2.a_2.a
            template.background?.let { background ->
                backgroundDrawable = background.drawable()
                backgroundScale = background.scale()
                backgroundColor = background.color()
            }
            Log.i("myc", "backgroundDrawable: $backgroundDrawable")
            Log.i("myc", "backgroundScale: $backgroundScale")
            Log.i("myc", "backgroundColor: $backgroundColor")
            template.foreground?.let { foreground ->
                darkColor = foreground.darkColor()
            }
            Log.i("myc", "darkColor: $darkColor")
            template.eye?.let { eye ->
                frameColor = eye.frameColor()
                ballColor = eye.ballColor()

                // 1: eyes drawn from frame and ball shapes, 2: eyes drawn from a frame image
                when (eye.type()) {
                    // With type 1, the eye image shape keeps its default.
                    1 -> {
                        frameShape = eye.frameShape()
                        ballShape = eye.ballShape()
                    }
                    // With type 2, the frame and ball shapes keep their defaults. For any other
                    // type, all three eye shapes stay at their defaults, but the eye colors are
                    // still applied.
                    2 -> {
                        frameImageShape = eye.frameImage()
                    }
                }
            }
            Log.i("myc", "frameColor: $frameColor")
            Log.i("myc", "ballColor: $ballColor")
            Log.i("myc", "frameShape: $frameShape")
            Log.i("myc", "ballShape: $ballShape")
            Log.i("myc", "frameImageShape: $frameImageShape")

            template.point?.let { point ->
                darkShape = point.darkShape()
            }
            Log.i("myc", "darkShape: $darkShape")
            template.logo?.let { logo ->
                when (logo.type()) {
                    // A logo type other than 1 or 2 leaves no drawable, yet the shape, size and
                    // padding below are still applied.
                    1 -> {
                        logoDrawable = logo.drawable()
                    }
                    2 -> {
                        logoDrawable = logo.customDrawable()
                    }
                }
                logoShape = logo.shape()
                logoSize = logo.size()
                logoPadding = logo.padding()
            }

            val options = g3.d_2.a { qrOptions ->
                qrOptions.c(template.padding)

                qrOptions.b { background ->
                    background.a(backgroundDrawable)
                    background.c(backgroundScale)
                    background.b(backgroundColor)
                }
                qrOptions.d { colors ->
                    colors.b(darkColor)
                    colors.c(ballColor)
                    colors.a(frameColor)
                }
                i_2.a_2.a(qrOptions, false, { shapes ->
                    shapes.a(darkShape)
                    shapes.b(ballShape)
                    shapes.d(frameShape)
                    shapes.c(frameImageShape)
                }, 1, null)
                qrOptions.a { logo ->
                    logo.a(logoDrawable)
                    logo.c(logoShape)
                    logo.b(logoSize)
                    logo.d(logoPadding)
                }
            }
            // The frame gives the code's bounds as fractions of the template size
            var startX = 0
            var startY = 0
            var endX = width
            var endY = height
            val frame: Frame? = template.frame
            if (frame != null) {
                // Fractions are scaled by the matching template dimension and rounded to whole
                // pixels.
                startX = (width * frame.left()).roundToInt()
                startY = (height * frame.top()).roundToInt()
                endX = (width * frame.right()).roundToInt()
                endY = (height * frame.bottom()).roundToInt()
            }
            // The output is always square, sized by the larger side of the frame area. For
            // example, width 1000 and height 800 with a frame of left 0.1, right 0.9, top 0.2,
            // bottom 0.7 gives 800 by 400, so the result is 800 by 800. Without a frame, the side
            // is max(width, height).
            val qrWidth = max(endX - startX, endY - startY)
            val qrHeight = qrWidth
            Log.i("myc", "width: $qrWidth")
            Log.i("myc", "height: $qrHeight")
            // The text is encoded as UTF-8 before being drawn at the computed square size.
            return b_2.a({ text }, options, StandardCharsets.UTF_8).toBitmap(qrWidth, qrHeight)
        }
    }
}
