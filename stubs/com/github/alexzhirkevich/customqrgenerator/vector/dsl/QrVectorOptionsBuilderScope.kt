// Stand-in for custom-qr-generator's option DSL scopes (not served).
package com.github.alexzhirkevich.customqrgenerator.vector.dsl

import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.style.BitmapScale
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameImage
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogo
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes

/**
 * Unlike the library's builder scope, this one has no error-correction setting; QrVectorDrawable
 * chooses level H itself when a logo drawable is set and level M otherwise.
 */
class QrVectorOptionsBuilderScope {
    var padding: Float = 0f
    private var background = QrVectorBackground()
    private var colors = QrVectorColors()
    private var shapes = QrVectorShapes()
    private var logo = QrVectorLogo()

    fun background(block: QrVectorBackgroundBuilderScope.() -> Unit) {
        background = QrVectorBackgroundBuilderScope().apply(block).let {
            QrVectorBackground(it.drawable, it.scale, it.color)
        }
    }

    fun colors(block: QrVectorColorsBuilderScope.() -> Unit) {
        colors = QrVectorColorsBuilderScope().apply(block).let { QrVectorColors(it.dark, it.ball, it.frame) }
    }

    fun shapes(centralSymmetry: Boolean = true, block: QrVectorShapesBuilderScope.() -> Unit) {
        shapes = QrVectorShapesBuilderScope().apply(block).let {
            QrVectorShapes(it.darkPixel, it.ball, it.frame, it.frameImage, centralSymmetry)
        }
    }

    fun logo(block: QrVectorLogoBuilderScope.() -> Unit) {
        logo = QrVectorLogoBuilderScope().apply(block).let { QrVectorLogo(it.drawable, it.size, it.padding, it.shape) }
    }

    internal fun build() = QrVectorOptions(padding, background, colors, shapes, logo)
}

class QrVectorBackgroundBuilderScope {
    var drawable: Drawable? = null
    var scale: BitmapScale = BitmapScale.FitXY
    var color: QrVectorColor = QrVectorColor.Transparent
}

class QrVectorColorsBuilderScope {
    var dark: QrVectorColor = QrVectorColor.Solid(android.graphics.Color.BLACK)
    var ball: QrVectorColor = QrVectorColor.Unspecified
    var frame: QrVectorColor = QrVectorColor.Unspecified
}

class QrVectorShapesBuilderScope {
    var darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default
    var ball: QrVectorBallShape = QrVectorBallShape.Default
    var frame: QrVectorFrameShape = QrVectorFrameShape.Default
    var frameImage: QrVectorFrameImage = QrVectorFrameImage.Empty
}

class QrVectorLogoBuilderScope {
    var drawable: Drawable? = null
    var size: Float = .25f
    var padding: QrVectorLogoPadding = QrVectorLogoPadding.Empty
    var shape: QrVectorLogoShape = QrVectorLogoShape.Default
}
