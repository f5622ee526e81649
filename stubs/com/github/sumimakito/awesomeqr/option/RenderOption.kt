// Stand-in for AwesomeQRCode's RenderOption (not served): what to draw and how.
package com.github.sumimakito.awesomeqr.option

import com.github.sumimakito.awesomeqr.option.background.GifBackground
import com.github.sumimakito.awesomeqr.option.color.Color
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class RenderOption {
    var content: String = ""
    var size: Int = 800
    var borderWidth: Int = 20
    var ecl: ErrorCorrectionLevel = ErrorCorrectionLevel.M
    /** Side of a data module's dot as a fraction of the module. */
    var patternScale: Float = 0.4f
    var roundedPatterns: Boolean = false
    var clearBorder: Boolean = true
    var color: Color = Color()
    var background: GifBackground? = null
}
