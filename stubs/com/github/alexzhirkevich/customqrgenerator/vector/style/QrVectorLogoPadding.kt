// Stand-in for custom-qr-generator's QrVectorLogoPadding (not served): the space kept clear around the logo.
package com.github.alexzhirkevich.customqrgenerator.vector.style

interface QrVectorLogoPadding {

    /** Fraction of the logo side kept clear of modules around it, or null to draw the logo over them. */
    val value: Float?

    /** Modules under the logo and its padding are left out. */
    class Natural(override val value: Float) : QrVectorLogoPadding

    /** Nothing is left out: the logo is drawn over the modules. */
    object Empty : QrVectorLogoPadding {
        override val value: Float? = null
    }
}
