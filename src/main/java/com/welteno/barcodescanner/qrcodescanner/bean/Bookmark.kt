/*
 * Holds a bookmark's title and URL, converts it to and from a MEBKM: text payload, and renders it
 * as colored, labelled text for display. encode builds the payload from two plain strings;
 * isBookmark and decode read a payload back; toSpannable works on an instance's own fields. decode
 * and toSpannable both treat an absent field as null or empty and skip it rather than failing.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import java.io.Serializable

import extensions.hasPrefix
import extensions.stripPrefix as withoutPrefix

/**
 * Both fields default to null, which is what decode leaves when the payload has no matching
 * segment; Serializable lets instances go through Java serialization.
 */
data class Bookmark(
    val title: String? = null,
    val url: String? = null,
) : Serializable {

    companion object codec {

        fun encode(title: String, url: String): String {
            val sb = StringBuilder()
            sb.append("MEBKM:")
            if (!TextUtils.isEmpty(title)) {
                sb.append("TITLE:")
                sb.append(title)
                sb.append(";")
            }

            if (!TextUtils.isEmpty(url)) {
                sb.append("URL:")
                sb.append(url)
                sb.append(";")
            }

            // This closing ';' follows the last field's own ';', which gives the double ';' at the
            // end.
            sb.append(";")

            return sb.toString()
        }

        /**
         * 字符串是否为书签
         * @return true:是书签，false：不是书签
         */
        fun isBookmark(text: String): Boolean {
            return text.hasPrefix("MEBKM:")
        }

        /**
         * 解码书签
         */
        fun decode(text: String): Bookmark? {
            if (!text.hasPrefix("MEBKM:")) {
                return null
            }
            val content = text.withoutPrefix("MEBKM:").split(";")
            var title: String? = null
            var url: String? = null
            content.forEach {
                if (it.hasPrefix("TITLE:")) {
                    title = it.withoutPrefix("TITLE:")
                } else if (it.hasPrefix("URL:")) {
                    url = it.withoutPrefix("URL:")
                }
            }
            return Bookmark(
                title = title,
                url = url,
            )
        }
    }

    /**
     * Writes one "label: value" line for each non-empty field, title before URL, with only the
     * label and its colon colored.
     */
    fun toSpannable(): Spannable {
        val spanBuilder = SpannableStringBuilder()
        val lineSeparator = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.operation_line_separator)
        if (!TextUtils.isEmpty(title)) {
            val highlightColor = Code.getDefaultColor()
            val foregroundColorSpan = ForegroundColorSpan(highlightColor)
            // The span runs from the label's start to just past ':'. SPAN_INCLUSIVE_EXCLUSIVE
            // keeps text appended at its end, the space and the value, out of the span.
            val titleStart = spanBuilder.length
            spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_title)).append(":")
            spanBuilder.setSpan(
                foregroundColorSpan,
                titleStart,
                spanBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanBuilder.append(" ").append(title).append(lineSeparator)
        }
        if (!TextUtils.isEmpty(url)) {
            val highlightColor = Code.getDefaultColor()
            val foregroundColorSpan = ForegroundColorSpan(highlightColor)

            val urlStart = spanBuilder.length
            spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_url)).append(":")
            spanBuilder.setSpan(
                foregroundColorSpan,
                urlStart,
                spanBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanBuilder.append(" ").append(url).append(lineSeparator)
        }
        // Every written line ends with the separator, so the final one is cut. Example: a title
        // "Home" with no URL gives "label: Home" with nothing after it. With both fields empty the
        // builder stays empty and is returned as is.
        if (spanBuilder.toString().contains(lineSeparator)) {
            spanBuilder.delete(spanBuilder.length - lineSeparator.length, spanBuilder.length)
        }

        return SpannableString.valueOf(spanBuilder)
    }
}
