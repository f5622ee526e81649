// Stand-in for custom-qr-generator's QrVectorLogoShape (not served): the outline the logo is clipped to.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.graphics.Path
import android.graphics.RectF

interface QrVectorLogoShape {

    fun clip(rect: RectF): Path

    object Default : QrVectorLogoShape {
        override fun clip(rect: RectF) = Path().apply { addRect(rect, Path.Direction.CW) }
    }

    object Circle : QrVectorLogoShape {
        override fun clip(rect: RectF) = Path().apply { addOval(rect, Path.Direction.CW) }
    }

    class RoundCorners(val corner: Float) : QrVectorLogoShape {
        override fun clip(rect: RectF) = Path().apply {
            val r = rect.width() * corner.coerceIn(0f, .5f)
            addRoundRect(rect, r, r, Path.Direction.CW)
        }
    }
}
