/*
 * Builds a geo: URI from a latitude and longitude. It also renders a scanned Code.GeoPoint as two
 * labelled lines, latitude then longitude, for the history view. The labels come from string
 * resources through the application context.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import java.io.Serializable

class Location : Serializable {
    companion object {

        /**
         * Both values are inserted as given, with no check or rounding; "52.5" and "13.4" give
         * "geo:52.5,13.4".
         */
        fun createGeoUri(latitude: String, longitude: String): String {
            return "geo:$latitude,$longitude"
        }

        /**
         * Prepare formatted maps for histroy
         */
        fun formatGeoPoint(geoPoint: Code.GeoPoint): Spannable {
            val sb = SpannableStringBuilder()
            val lineSeparater = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lineSeparater)
            // run only scopes the span and start variables to each line. Both lines are always
            // written, even for zero coordinates.
            run {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                val start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lat)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(geoPoint.lat.toString()).append(lineSeparater)
            }
            run {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                val start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lng)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The last line gets no separator, so unlike the other formatters this one has no
                // trailing separator to trim.
                sb.append(" ").append(geoPoint.lng.toString())
            }
            return SpannableString.valueOf(sb)
        }
    }
}
