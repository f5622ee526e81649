/*
 * Converts between SMS text and an SMS value. createSmsUri writes smsto: text, while isSmsUri and
 * parseSmsUri read sms: or smsto: text into an SMS holding a phone number and a message. formatSms
 * renders a scanned Code.Sms as labelled lines for the history view, taking its labels and
 * separator from string resources through the application context.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import extensions.hasPrefix
import extensions.stripPrefix

import java.io.Serializable

class SMS(val phone: String?, val message: String?) : Serializable {

    companion object {

        /**
         * The colon after the number is always written: "123" and "hi" give "smsto:123:hi", and an
         * empty message gives "smsto:123:".
         */
        fun createSmsUri(phone: String?, message: String?): String {
            val smsBuilder = StringBuilder()
            smsBuilder.append("smsto:")
            smsBuilder.append(phone)
            smsBuilder.append(":")
            if (!TextUtils.isEmpty(message)) {
                // add only if not empty
                smsBuilder.append(message)
            }
            return smsBuilder.toString()
        }

        /**
         * Checks whether the contents of a barcode indicate a sms.
         *
         * @param text The String representation of a barcode.
         * @return {@code true} if it is a Sms, {@code false} otherwise.
         */
        fun isSmsUri(text: String): Boolean {
            return text.hasPrefix("sms:") || text.hasPrefix("smsto:")
        }

        fun parseSmsUri(text: String): SMS? {
            if (!isSmsUri(text)) {
                return null
            }
            val content = if (text.hasPrefix("smsto:")) text.stripPrefix("smsto:") else text.stripPrefix("sms:")
            // The query form is tried first, so "sms:123?body=hi" gives phone "123" and message
            // "hi". Otherwise the text is split at the first colon only, so "smsto:123:hi:there"
            // keeps the message "hi:there" and "sms:123" gives a null message.
            var sms = content.split("?body=")
            if (sms.size < 2) {
                sms = content.split(":", limit = 2)
            }

            return SMS(sms.getOrNull(0), sms.getOrNull(1))
        }

        /**
         * Prepare formatted sms for histroy
         */
        fun formatSms(sms: Code.Sms): Spannable {
            val sb = SpannableStringBuilder()
            val lineSeparater = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lineSeparater)

            // The phone line comes before the body line, and each appears only when non-empty.
            // Only the labels are colored, and the separator on the last line is trimmed below.
            if (!TextUtils.isEmpty(sms.phoneNumber)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.phone)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(sms.phoneNumber).append(lineSeparater)
            }
            if (!TextUtils.isEmpty(sms.message)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.body)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(sms.message).append(lineSeparater)
            }
            //remove trailing separator
            val removedSep = sb.toString()
            // Each written line ends with the separator, so if any exist the final one is cut;
            // with neither field the text stays empty.
            if (removedSep.contains(lineSeparater)) {
                val sepLength = lineSeparater.length
                sb.delete(sb.length - sepLength, sb.length)
            }

            return SpannableString.valueOf(sb)
        }
    }

}
