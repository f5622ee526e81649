/*
 * Builds WIFI: text for a network QR code from an SSID, a security mode and a password, and
 * renders a scanned Code.WiFi as labelled lines for the history view. createWifiUri runs the SSID
 * and password through escapeWifiField so that their separator characters are kept as data.
 * formatWifi shows the values as scanned, unescaped. Labels, the separator and the label color
 * come from string resources and Code through the application context.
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

class WiFi : Serializable {

    companion object {
        /**
         * The output is "WIFI:S:{ssid};T:{mode};P:{password};;". The P field is left out when the
         * mode is "nopass" or the password is empty, so SSID "Home", mode "WPA" and an empty
         * password give "WIFI:S:Home;T:WPA;;". The security mode is written without escaping.
         */
        fun createWifiUri(ssid: String?, securityMode: String, password: String?): String {
            val wifiBuilder = StringBuilder()
            wifiBuilder.append("WIFI:")
            wifiBuilder.append("S:")
            wifiBuilder.append(escapeWifiField(ssid))
            wifiBuilder.append(";")
            wifiBuilder.append("T:")
            wifiBuilder.append(securityMode)
            wifiBuilder.append(";")
            if ("nopass" != securityMode && !TextUtils.isEmpty(password)) {
                wifiBuilder.append("P:")
                wifiBuilder.append(escapeWifiField(password))
                wifiBuilder.append(";")
            }
            wifiBuilder.append(";")
            return wifiBuilder.toString()
        }

        private fun escapeWifiField(value: String?): String? {
            // Backslashes are doubled first; doing this later would also double the backslashes
            // just added before ";" and ":". For example, "a;b:c" becomes "a\;b\:c". A null value
            // gives null.
            return value?.replace("\\", "\\\\")?.replace(";", "\\;")?.replace(":", "\\:")
        }

        /**
         * Prepare formatted wifi for histroy
         */
        fun formatWifi(wifi: Code.WiFi): Spannable {
            val sb = SpannableStringBuilder()
            val lineSeparater = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lineSeparater)

            // The SSID line appears only when non-empty, and only its label and colon are colored.
            if (!TextUtils.isEmpty(wifi.ssid)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.wifi_title)).append(":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(wifi.ssid).append(lineSeparater)
            }
            // 2 shows the WPA label and 3 the WEP label (ML Kit's TYPE_WPA and TYPE_WEP). Every other
            // value, including unknown ones, shows the not-encrypted label, so a security line is
            // always written.
            when (wifi.encryptionType) {
                2 -> {
                    val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                    var start = sb.length
                    sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.security)).append(
                            ":")
                    sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" ").append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.WPA))
                            .append(lineSeparater)
                }
                3 -> {
                    val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                    var start = sb.length
                    sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.security)).append(
                            ":")
                    sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" ").append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.WEP))
                            .append(lineSeparater)
                }
                else -> {
                    val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                    var start = sb.length
                    sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.security)).append(
                            ":")
                    sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    sb.append(" ").append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.network_not_encrypted))
                            .append(lineSeparater)
                }
            }
            // The password is shown exactly as scanned and only when non-empty.
            if (!TextUtils.isEmpty(wifi.password)) {
                val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
                var start = sb.length
                sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.password)).append(
                        ":")
                sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(" ").append(wifi.password).append(lineSeparater)
            }
            //remove trailing separator
            val removedSep = sb.toString()
            // The security line is always written and ends with the separator, so the text always
            // contains it here and the final separator is always cut.
            if (removedSep.contains(lineSeparater)) {
                val sepLength = lineSeparater.length
                sb.delete(sb.length - sepLength, sb.length)
            }

            return SpannableString.valueOf(sb)
        }
    }
}
