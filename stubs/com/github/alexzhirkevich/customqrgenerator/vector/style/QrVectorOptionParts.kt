// Stand-in for custom-qr-generator's option parts (not served): background, colours, shapes and logo of a code.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.style.BitmapScale

class QrVectorBackground(
    val drawable: Drawable? = null,
    val scale: BitmapScale = BitmapScale.FitXY,
    val color: QrVectorColor = QrVectorColor.Transparent
)

class QrVectorColors(
    val dark: QrVectorColor = QrVectorColor.Solid(android.graphics.Color.BLACK),
    val ball: QrVectorColor = QrVectorColor.Unspecified,
    val frame: QrVectorColor = QrVectorColor.Unspecified
)

class QrVectorShapes(
    val darkPixel: QrVectorPixelShape = QrVectorPixelShape.Default,
    val ball: QrVectorBallShape = QrVectorBallShape.Default,
    val frame: QrVectorFrameShape = QrVectorFrameShape.Default,
    val frameImage: QrVectorFrameImage = QrVectorFrameImage.Empty,
    val centralSymmetry: Boolean = true
)

class QrVectorLogo(
    val drawable: Drawable? = null,
    val size: Float = .25f,
    val padding: QrVectorLogoPadding = QrVectorLogoPadding.Empty,
    val shape: QrVectorLogoShape = QrVectorLogoShape.Default
)
