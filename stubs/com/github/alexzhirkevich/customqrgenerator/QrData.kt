// Stand-in for custom-qr-generator's QrData (not served): the text a QR code encodes.
package com.github.alexzhirkevich.customqrgenerator

fun interface QrData {
    fun encode(): String
}
