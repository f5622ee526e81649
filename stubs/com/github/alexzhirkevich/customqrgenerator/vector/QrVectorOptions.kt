// Stand-in for custom-qr-generator's QrVectorOptions and createQrVectorOptions (not served).
package com.github.alexzhirkevich.customqrgenerator.vector

import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogo
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes

class QrVectorOptions(
    /** Fraction of the side left empty around the code. */
    val padding: Float = 0f,
    val background: QrVectorBackground = QrVectorBackground(),
    val colors: QrVectorColors = QrVectorColors(),
    val shapes: QrVectorShapes = QrVectorShapes(),
    val logo: QrVectorLogo = QrVectorLogo()
)

fun createQrVectorOptions(block: QrVectorOptionsBuilderScope.() -> Unit): QrVectorOptions =
    QrVectorOptionsBuilderScope().apply(block).build()
