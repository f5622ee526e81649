/*
 * Builds the MATMSG text for an email QR code from recipient, subject and body, and renders a
 * scanned Code.Email as labelled lines for the history view. Both functions sit in the companion
 * object and keep no state. The formatter reads its labels and line separator from string
 * resources through the application context, so that context must be available when it runs.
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

class Email : Serializable {

    companion object {
        fun createMailtoUri(to: String?, subject: String?, body: String?): String {
            val emailBuilder = StringBuilder()
            emailBuilder.append("MATMSG:")
            emailBuilder.append("TO:").append(to).append(";")
            if (!TextUtils.isEmpty(subject)) {
                emailBuilder.append("SUB:").append(subject).append(";")
            }
            if (!TextUtils.isEmpty(body)) {
                emailBuilder.append("BODY:").append(body).append(";")
            }
            //Add this to the end (when everything is completed)
            emailBuilder.append(";")
            return emailBuilder.toString()
        }

        /**
         * Prepare formatted email for histroy
         */
        fun formatEmail(email: Code.Email): Spannable {
            // Each non-empty field becomes one line of the form "Label: value" that ends in the
            // separator; only the label and its colon are colored.
            val sb = SpannableStringBuilder()
            val lineSeparater = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lineSeparater)

            if (!TextUtils.isEmpty(email.address)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.email))
                        .append(":")
                // The span covers just the label and ":", so the space and value after it keep the
                // normal color. INCLUSIVE_EXCLUSIVE also keeps text appended at the end outside
                // the span.
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(email.address).append(lineSeparater)
            }
            if (!TextUtils.isEmpty(email.subject)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.subject)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(email.subject).append(lineSeparater)
            }
            if (!TextUtils.isEmpty(email.body)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.body)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(email.body).append(lineSeparater)
            }
            //remove trailing separator
            val removedSep = sb.toString()
            // Every written line ends with the separator, so when any line exists the last
            // sepLength characters are that final separator. With no fields the text is empty and
            // nothing is cut.
            if (removedSep.contains(lineSeparater)) {
                val sepLength = lineSeparater.length
                sb.delete(sb.length - sepLength, sb.length)
            }

            // valueOf copies the text together with its color spans into an immutable Spannable.
            return SpannableString.valueOf(sb)
        }
    }
}
