/*
 * Holds one contact and converts between it and MECARD text. createMeCardUri writes a card from
 * form fields, isMeCard and parseMeCard read scanned text into a MyCard, and formatCard renders a
 * card as labelled lines for the history view. The parser and the formatter meet only through the
 * constructor's nine fields, which never change after construction. getFullName joins the two name
 * fields for the name line. Labels, the line separator and the label color come from string
 * resources and Code through the application context.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import app.util.CrashReporter

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import extensions.appendField
import extensions.hasPrefix
import extensions.stripPrefix

import java.io.Serializable
import java.text.SimpleDateFormat

/**
 * Every field is nullable, and formatCard leaves out any field that is null or empty.
 */
class MyCard(
    private val firstName: String?,
    private val lastName: String?,
    private val nickName: String?,
    private val phone: String?,
    private val email: String?,
    private val birthday: String?,
    private val note: String?,
    private val address: String?,
    private val url: String?
) : Serializable {

    companion object {
        fun createMeCardUri(
            firstName: String,
            lastName: String,
            phoneNumber: String,
            email: String,
            birthday: String,
            address: String,
            note: String
        ): String {
            // N holds "first,last", e.g. Ann and Lee give "Ann,Lee". If one side is blank, the
            // other is used alone; if both are blank, name is null. The last field's ";" and one
            // more close the record with ";;".
            val meCardBuilder = StringBuilder()
            // MECARD:N:{name};TEL:{phone};EMAIL:{email};BDAY:{birthday};ADR:{address};NOTE:{note};;

            val name: String?
            if (firstName.isBlank() && lastName.isBlank()) {
                name = null
            } else if (firstName.isBlank()) {
                name = lastName
            } else if (lastName.isBlank()) {
                name = firstName
            } else {
                name = "$firstName,$lastName"
            }
            meCardBuilder.append("MECARD:")

            // Fields are written in the fixed order N, TEL, EMAIL, BDAY, ADR, NOTE. There is no
            // URL or nickname parameter, so cards built here carry neither.
            return meCardBuilder
                .appendField("N:", name, ";")
                .appendField("TEL:", phoneNumber, ";")
                .appendField("EMAIL:", email, ";")
                .appendField("BDAY:", birthday, ";")
                .appendField("ADR:", address, ";")
                .appendField("NOTE:", note, ";")
                .append(";")
                .toString()
        }

        /**
         * Checks whether the contents of a barcode indicate a MeCard.
         *
         * @param text The String representation of a barcode.
         * @return {@code true} if it is a MeCard, {@code false} otherwise.
         */
        fun isMeCard(text: String): Boolean {
            return text.hasPrefix("MECARD:")
        }

        /**
         * Parse meCard format text into data container
         *
         * @param text The String representation of a barcode.
         * @return the parsed card, or null if the text is not a MeCard.
         */
        fun parseMeCard(text: String): MyCard? {
            // Text without the MECARD: prefix returns null rather than an empty card.
            if (!text.hasPrefix("MECARD:")) {
                return null
            }

            var name: String? = null
            var pronunciation: String? = null
            var firstname: String? = null
            var phone: String? = null
            var email: String? = null
            var birthday: String? = null
            var note: String? = null
            var address: String? = null
            var url: String? = null

            // Splitting on every ";" gives one entry per field. Empty entries, such as those from
            // the closing ";;", and unknown keys match no branch and are skipped. A later field
            // with the same key replaces the earlier value.
            val data = text.stripPrefix("MECARD:").split(";")
            data.forEach {
                if (it.hasPrefix("N:")) {
                    // The part before the first comma becomes the card's firstName and the part
                    // after it becomes its lastName. For example, "N:Lee,Ann" gives firstName
                    // "Lee" and lastName "Ann". A name without a comma leaves lastName null, and
                    // any parts after a second comma are dropped.
                    val names = it.stripPrefix("N:").split(",")
                    pronunciation = names.getOrNull(0)
                    firstname = names.getOrNull(1)
                } else if (it.hasPrefix("NICK:")) {
                    name = it.stripPrefix("NICK:")
                } else if (TextUtils.isEmpty(name) && it.hasPrefix("NICKNAME:")) {
                    name = it.stripPrefix("NICKNAME:")
                } else if (it.hasPrefix("TEL:")) {
                    phone = it.stripPrefix("TEL:")
                } else if (it.hasPrefix("EMAIL:")) {
                    email = it.stripPrefix("EMAIL:")
                } else if (it.hasPrefix("BDAY:")) {
                    birthday = it.stripPrefix("BDAY:")
                } else if (it.hasPrefix("NOTE:")) {
                    note = it.stripPrefix("NOTE:")
                } else if (it.hasPrefix("ADR:")) {
                    address = it.stripPrefix("ADR:")
                } else if (it.hasPrefix("URL:")) {
                    url = it.stripPrefix("URL:")
                }
            }

            // The arguments follow the constructor order, so pronunciation lands in firstName,
            // firstname in lastName and name in nickName.
            return MyCard(pronunciation, firstname, name, phone, email, birthday, note, address, url)
        }

    }

    fun getEmail(): String? {
        return email
    }

    fun getPhone(): String? {
        return phone
    }

    /**
     * Null or blank parts are skipped. "Ann" and "Lee" give "Ann Lee", "Ann" and " " give "Ann",
     * and two blank parts give null.
     */
    fun getFullName(): String? {
        return if (!firstName.isNullOrBlank()) {
            if (!lastName.isNullOrBlank()) {
                "${firstName} ${lastName}"
            } else {
                firstName
            }
        } else if (!lastName.isNullOrBlank()) {
            lastName
        } else {
            null
        }
    }

    /**
     * Prepare formatted meCard for histroy
     */
    fun formatCard(): Spannable {
        // Lines appear in a fixed order: name, nickname, phone, email, birthday, address, note,
        // URL. Each appears only when non-empty, is written as "Label: value" with only the label
        // and colon colored, and ends in the separator.
        val sb = SpannableStringBuilder()
        val lineSeparater = QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.lineSeparater)

        if (!TextUtils.isEmpty(getFullName())) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.name)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(getFullName()).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(nickName)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.nickName)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(nickName).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(phone)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.phone)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(phone).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(email)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.email)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(email).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(birthday)) {

            // The local copy shadows the field, so reformatting changes only what is shown and
            // never the stored value.
            var birthday = birthday

            // Expects yyyyMMdd, so "19900215" becomes "Feb 15 1990" under an English default
            // locale; both formats follow the device default locale. If parsing throws, the
            // exception is logged and the raw text is shown unchanged.
            try {
                val parser = SimpleDateFormat("yyyyMMdd")
                val formatter = SimpleDateFormat("MMM d yyyy")
                val updatedDate = parser.parse(birthday)
                birthday = formatter.format(updatedDate)
            } catch (ex: Exception) {
                CrashReporter.logException(ex)
            }

            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.birthday)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(birthday).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(address)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.address)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(address).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(note)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.note)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(note).append(lineSeparater)
        }
        if (!TextUtils.isEmpty(url)) {
            val seperaterColor = ForegroundColorSpan(Code.getDefaultColor())
            var start = sb.length
            sb.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.url)).append(":")
            sb.setSpan(seperaterColor, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ").append(url).append(lineSeparater)
        }
        //remove trailing separator
        val removedSep = sb.toString()
        // Each written line ends with the separator, so if any exist the final one is cut; an
        // empty card stays empty.
        if (removedSep.contains(lineSeparater)) {
            val sepLength = lineSeparater.length
            sb.delete(sb.length - sepLength, sb.length)
        }

        return SpannableString.valueOf(sb)
    }
}
