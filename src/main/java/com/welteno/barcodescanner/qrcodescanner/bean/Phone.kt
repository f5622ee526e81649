/*
 * Renders a scanned Code.Phone as a single "Phone: number" line for the history view, with only
 * the label colored; the class itself keeps no state.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import java.io.Serializable

class Phone : Serializable {

    companion object {

        /**
         * Prepare formatted contact info for history
         */
        fun formatPhone(phone: Code.Phone): Spannable {
            val sb = SpannableStringBuilder()
            // An empty number gives an empty Spannable. The single line carries no separator, so
            // there is nothing to trim.
            if (!TextUtils.isEmpty(phone.number)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.phone)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(phone.number)
            }

            return SpannableString.valueOf(sb)
        }

    }
}
