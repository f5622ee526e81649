/*
 * Renders a styled QR code for a piece of text as a bitmap, with the style taken from a Template.
 * It starts from a default style: black square modules, a transparent background, no logo and
 * default eye shapes. Each template section that is present (background, foreground, eye, point,
 * logo) replaces some of those defaults. The final values go into the vector options builder of
 * the custom QR generator. The bitmap is always square, and its side comes from the template
 * frame's fractional bounds scaled by the requested width and height.
 */
package com.welteno.barcodescanner.qrcodescanner.create.creator

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import com.github.alexzhirkevich.customqrgenerator.style.BitmapScale
import com.github.alexzhirkevich.customqrgenerator.style.Color
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameImage
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.zxing.WriterException
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Frame
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template
import java.nio.charset.StandardCharsets
import kotlin.math.max
import kotlin.math.roundToInt

class CustomQRCodeCreator {
    companion object {
        /**
         * Stateless: each call builds its own local style values, so calls do not affect one
         * another.
         */
        @Throws(WriterException::class)
        fun create(
            text: String,
            width: Int,
            height: Int,
            template: Template
        ): Bitmap {
            // These locals hold the defaults that apply when a template section is null. For
            // example, a template with no foreground keeps the dark modules solid opaque black.
            var backgroundDrawable: Drawable? = null
            var backgroundScale: BitmapScale = BitmapScale.FitXY
            var backgroundColor: QrVectorColor = QrVectorColor.Transparent
            var darkColor: QrVectorColor = QrVectorColor.Solid(Color(0xFF000000))
            var frameColor: QrVectorColor = QrVectorColor.Unspecified
            var ballColor: QrVectorColor = QrVectorColor.Unspecified
            var darkShape: QrVectorPixelShape = QrVectorPixelShape.Default
            var ballShape: QrVectorBallShape = QrVectorBallShape.Default
            var frameShape: QrVectorFrameShape = QrVectorFrameShape.Default
            var frameImageShape: QrVectorFrameImage = QrVectorFrameImage.Empty
            var logoDrawable: Drawable? = null
            var logoShape: QrVectorLogoShape =
                QrVectorLogoShape.Default
            // The logo size of 0.2f is used only as a default. A present template.logo always
            // overwrites it with logo.size.
            var logoSize = 0.2f
            var logoPadding: QrVectorLogoPadding =
                QrVectorLogoPadding.Empty
            template.background?.let { background ->
                backgroundDrawable = background.drawable
                backgroundScale = background.defaultOptions
                backgroundColor = background.createColor()
            }
            // Logs each resolved style value at info level under the tag "myc", which helps trace
            // what a template produced.
            Log.i("myc", "backgroundDrawable: $backgroundDrawable")
            Log.i("myc", "backgroundScale: $backgroundScale")
            Log.i("myc", "backgroundColor: $backgroundColor")
            template.foreground?.let { foreground ->
                darkColor = foreground.createColor()
            }
            Log.i("myc", "darkColor: $darkColor")
            template.eye?.let { eye ->
                frameColor = eye.createFrameColor()
                ballColor = eye.createBallColor()

                // 1: eyes drawn from frame and ball shapes, 2: eyes drawn from a frame image
                when (eye.type) {
                    // An eye type other than 1 or 2 matches no branch. The default frame and ball
                    // shapes and the empty frame image then stay, but the eye colours assigned
                    // above still apply.
                    1 -> {
                        frameShape = eye.frameShape
                        ballShape = eye.ballShape
                    }
                    2 -> {
                        frameImageShape = eye.logo
                    }
                }
            }
            Log.i("myc", "frameColor: $frameColor")
            Log.i("myc", "ballColor: $ballColor")
            Log.i("myc", "frameShape: $frameShape")
            Log.i("myc", "ballShape: $ballShape")
            Log.i("myc", "frameImageShape: $frameImageShape")

            template.point?.let { point ->
                darkShape = point.dotStyle
            }
            Log.i("myc", "darkShape: $darkShape")
            template.logo?.let { logo ->
                when (logo.type) {
                    // Type 1 takes a ready-made drawable, and type 2 builds one from the logo
                    // bean. Any other type leaves logoDrawable null, while the shape, size and
                    // padding below are still copied.
                    1 -> {
                        logoDrawable = logo.imageDrawable
                    }
                    2 -> {
                        logoDrawable = logo.createDrawable()
                    }
                }
                logoShape = logo.shapeStyle
                logoSize = logo.size
                logoPadding = logo.paddingStyle
            }

            // The options are assembled only after every override has run, so each builder block
            // sees the final resolved values.
            val options = createQrVectorOptions {
                padding = template.padding

                background {
                    drawable = backgroundDrawable
                    scale = backgroundScale
                    color = backgroundColor
                }
                colors {
                    dark = darkColor
                    ball = ballColor
                    frame = frameColor
                }
                shapes {
                    darkPixel = darkShape
                    ball = ballShape
                    frame = frameShape
                    frameImage = frameImageShape
                }
                logo {
                    drawable = logoDrawable
                    shape = logoShape
                    size = logoSize
                    padding = logoPadding
                }
            }
            // The frame gives the code's bounds as fractions of the template size
            var startX = 0
            var startY = 0
            var endX = width
            var endY = height
            // With no frame, the code spans the full width and height passed in.
            val frame: Frame? = template.frame
            if (frame != null) {
                // For example, width 1000 with frame.left 0.1 and frame.right 0.9 gives startX 100
                // and endX 900, a span of 800.
                startX = (width * frame.left).roundToInt()
                startY = (height * frame.top).roundToInt()
                endX = (width * frame.right).roundToInt()
                endY = (height * frame.bottom).roundToInt()
            }
            // The larger of the two spans is used so the output is square. A frame spanning 800 by
            // 600 pixels yields an 800 by 800 bitmap. The start offsets only feed these spans and
            // are not used to position anything.
            val qrWidth = max(endX - startX, endY - startY)
            val qrHeight = qrWidth
            Log.i("myc", "width: $qrWidth")
            Log.i("myc", "height: $qrHeight")
            // The text is supplied through a lambda and encoded as UTF-8. The drawable is then
            // rasterised at exactly qrWidth by qrHeight pixels.
            return QrCodeDrawable({ text }, options, StandardCharsets.UTF_8).toBitmap(qrWidth, qrHeight)
        }
    }
}
