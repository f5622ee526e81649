// Stand-in for AwesomeQRCode's RenderResult (not served): the drawn code, or the GIF written.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap
import java.io.File

class RenderResult(val bitmap: Bitmap?, val gifOutputFile: File?)
