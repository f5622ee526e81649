// Stand-in for AwesomeQRCode's Color option (not served): the colours of a plain code.
package com.github.sumimakito.awesomeqr.option.color

class Color(
    var auto: Boolean = false,
    var light: Int = 0xFFFFFFFF.toInt(),
    var dark: Int = 0xFF000000.toInt()
)
