// Stand-in for the eye image of the custom-qr-generator build the app used (not served): a picture drawn in place of each eye.
package com.github.alexzhirkevich.customqrgenerator.vector.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

interface QrVectorFrameImage {

    /** The picture for the 7x7 eye area, or null to draw the frame and ball shapes. */
    val drawable: Drawable?

    class Resource(val context: Context, val resId: Int) : QrVectorFrameImage {
        override val drawable: Drawable? =
            ResourcesCompat.getDrawable(context.resources, resId, context.theme)
    }

    object Empty : QrVectorFrameImage {
        override val drawable: Drawable? = null
    }
}
