// Stand-in for custom-qr-generator's Color helper (not served): an ARGB Long as a colour Int.
package com.github.alexzhirkevich.customqrgenerator.style

fun Color(argb: Long): Int = argb.toInt()
