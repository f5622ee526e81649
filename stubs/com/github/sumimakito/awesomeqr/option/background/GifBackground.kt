// Stand-in for AwesomeQRCode's GifBackground (not served): an animated picture under the code, written to a new GIF.
package com.github.sumimakito.awesomeqr.option.background

import android.graphics.Rect
import java.io.File

class GifBackground(
    var inputFile: File? = null,
    var outputFile: File? = null,
    /** The part of each frame the code is laid over; null for the whole frame. */
    var clippingRect: Rect? = null,
    /** Opacity of the frame under the code. */
    var alpha: Float = 0.6f
)
