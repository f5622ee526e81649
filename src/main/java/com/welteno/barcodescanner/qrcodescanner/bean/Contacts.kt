/*
 * Converts contact data between vCard text and app objects, and renders parsed contact data as
 * colored, labelled text. encode assembles a vCard through the ez-vcard library from separate
 * field strings and writes it as vCard 3.0. decode reads only the nickname, birthday and note back
 * out of raw vCard text by line prefix. toSpannable formats a Code.ContactInfo into one
 * label-and-value line per present field. The three methods share no state, and a Contacts
 * instance carries just the three fields that decode recovers.
 */
package com.welteno.barcodescanner.qrcodescanner.bean

import ezvcard.Ezvcard
import ezvcard.VCard

import ezvcard.property.Address
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Url

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.welteno.barcodescanner.qrcodescanner.QRCodeAndBarcodeScannerApplication
import com.welteno.barcodescanner.qrcodescanner.R

import ezvcard.VCardVersion

import java.io.Serializable

import extensions.hasPrefix
import extensions.stripPrefix as withoutPrefix

/**
 * Each field is null when decode finds no line for it.
 */
class Contacts(
    val nickName: String?,
    val birthday: String?,
    val note: String?,
) : Serializable {

    companion object codec {

        /**
         * 编码联系人信息
         */
        fun encode(
            lastName: String?,
            firstName: String?,
            phone: String?,
            email: String?,
            company: String?,
            title: String?,
            address: String?,
            url: String?,
            note: String
        ): String {
            val vCard = VCard().apply {

                // 设置姓名
                if (!lastName.isNullOrEmpty() || !firstName.isNullOrEmpty()) {
                    val property = StructuredName()
                    if (!lastName.isNullOrEmpty()) {
                        property.family = lastName
                    }
                    if (!firstName.isNullOrEmpty()) {
                        property.given = firstName
                    }
                    setStructuredName(property)
                }
                // 设置电话
                if (!phone.isNullOrEmpty()) {
                    addTelephoneNumber(Telephone(phone))
                }
                // 设置邮箱
                if (!email.isNullOrEmpty()) {
                    addEmail(ezvcard.property.Email(email))
                }
                // 设置公司
                if (!company.isNullOrEmpty()) {
                    setOrganization(company)
                }
                // 设置标题
                if (!title.isNullOrEmpty()) {
                    addTitle(title)
                }
                // 设置地址
                if (!address.isNullOrEmpty()) {
                    // The whole address string goes into the street part of one address property;
                    // the other address parts stay unset.
                    val addressProperty = Address()
                    addressProperty.streetAddress = address
                    addAddress(addressProperty)
                }
                // 设置url
                if (!url.isNullOrEmpty()) {
                    addUrl(Url(url))
                }
                // 设置备注
                if (!TextUtils.isEmpty(note)) {
                    addNote(note)
                }
            }
            // Written as vCard 3.0, with prodId(false) leaving out the PRODID property; trim
            // removes leading and trailing whitespace, including any line break after the last
            // property line.
            return Ezvcard.write(vCard)
                .version(VCardVersion.V3_0)
                .prodId(false).go().trim()
        }


        /**
         * 解码联系人信息
         */
        fun decode(text: String): Contacts? {
            // Empty text and text not starting with BEGIN:VCARD both give null, so null means the
            // input was not taken as a vCard, not that it had no fields.
            if (TextUtils.isEmpty(text)) {
                return null
            }
            if (!text.hasPrefix("BEGIN:VCARD")) {
                return null
            }
            // Splitting on both '\n' and '\r' copes with LF and CRLF endings; a CRLF leaves an
            // empty segment between the two, which matches no prefix. Only lines that begin
            // exactly with a listed property name followed by ':' match, so a line whose property
            // name is followed by parameters before the colon is skipped.
            val content = text.withoutPrefix("BEGIN:VCARD").split("\n", "\r")
            var nickName: String? = null
            var birthday: String? = null
            var note: String? = null
            content.forEach {
                // NICK: takes precedence: a NICKNAME: line is used only while nickName is still
                // empty, and a later NICK: line overwrites it. NICKNAME: never passes the NICK:
                // test, because its fifth character is 'N', not ':'. For the other keys the last
                // matching line wins.
                if (it.hasPrefix("NICK:")) {
                    nickName = it.withoutPrefix("NICK:")
                } else if (
                    TextUtils.isEmpty(nickName) &&
                    it.hasPrefix("NICKNAME:")
                ) {
                    nickName = it.withoutPrefix("NICKNAME:")
                } else if (it.hasPrefix("BDAY:")) {
                    birthday = it.withoutPrefix("BDAY:")
                } else if (it.hasPrefix("NOTE:")) {
                    note = it.withoutPrefix("NOTE:")
                }
            }

            // Fields with no matching line stay null.
            return Contacts(
                nickName = nickName,
                birthday = birthday,
                note = note,
            )
        }

        /**
         * 格式化联系人信息为高亮可阅读的文本
         */
        fun toSpannable(contactInfo: Code.ContactInfo): Spannable {
            val spanBuilder = SpannableStringBuilder()
            val lineSeparator =
                QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.operation_line_separator)
            // The name section is written whenever name is non-null, even if its formattedName is
            // empty.
            contactInfo.name?.let { name ->
                val highlightColor = Code.getDefaultColor()
                // Each section needs a new span object, because setSpan with an already attached
                // span moves it; reusing one instance would leave only the last label colored.
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val nameStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_name)).append(":")

                // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended right after ':' out of the span, so
                // only the label is colored.
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    nameStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(name.formattedName).append(lineSeparator)
            }
            if (!TextUtils.isEmpty(contactInfo.nickName)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val nickNameStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_nickname)).append(":")

                spanBuilder.setSpan(
                    foregroundColorSpan,
                    nickNameStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(contactInfo.nickName).append(lineSeparator)
            }
            if (!TextUtils.isEmpty(contactInfo.birthday)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val birthdayStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_birthday)).append(":")

                spanBuilder.setSpan(
                    foregroundColorSpan,
                    birthdayStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(contactInfo.birthday).append(lineSeparator)
            }

            // A null or empty list writes nothing; otherwise each phone gets its own line.
            contactInfo.phones?.let { phones ->
                if (phones.isNotEmpty()) {

                    val phoneSize = phones.size
                    for (i in 0 until phoneSize) {
                        val highlightColor = Code.getDefaultColor()
                        val foregroundColorSpan = ForegroundColorSpan(highlightColor)
                        val phoneStart = spanBuilder.length

                        spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_phone))
                        // A number is added only when there is more than one entry. Two phones
                        // give "label 1:" and "label 2:", while a single phone gives "label:".
                        if (phones.size > 1) {
                            spanBuilder.append(" ").append((i + 1).toString())
                        }
                        val phoneInfo = phones[i]
                        spanBuilder.append(":")

                        spanBuilder.setSpan(
                            foregroundColorSpan,
                            phoneStart,
                            spanBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        spanBuilder.append(" ").append(phoneInfo.number).append(lineSeparator)
                    }
                }
            }
            // Each email line shows the entry's address, numbered by the same rule as phones.
            contactInfo.emails?.let { emails ->
                if (emails.isNotEmpty()) {
                    val emailSize = emails.size
                    for (i in 0 until emailSize) {
                        val highlightColor = Code.getDefaultColor()
                        val foregroundColorSpan = ForegroundColorSpan(highlightColor)
                        val emailStart = spanBuilder.length
                        spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_email))
                        if (emails.size > 1) {
                            spanBuilder.append(" ").append((i + 1).toString())
                        }
                        spanBuilder.append(":")
                        spanBuilder.setSpan(
                            foregroundColorSpan,
                            emailStart,
                            spanBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spanBuilder.append(" ").append(emails[i].address).append(lineSeparator)
                    }
                }
            }

            // Organization comes after all phone and email lines.
            if (!TextUtils.isEmpty(contactInfo.organization)) {

                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val organizationStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_organization)).append(":")
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    organizationStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(contactInfo.organization).append(lineSeparator)
            }

            // Labelled with the text_contacts_call_title resource and placed after the
            // organization.
            if (!TextUtils.isEmpty(contactInfo.title)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val titleStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_call_title)).append(":")
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    titleStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(contactInfo.title).append(lineSeparator)
            }

            // Addresses use the same numbering rule as phones and emails.
            contactInfo.addresses?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    val addressSize = addresses.size
                    for (i in 0 until addressSize) {
                        val highlightColor = Code.getDefaultColor()
                        val foregroundColorSpan = ForegroundColorSpan(highlightColor)
                        val addressStart = spanBuilder.length
                        spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_address))
                        if (addresses.size > 1) {
                            spanBuilder.append(" ").append((i + 1).toString())
                        }
                        spanBuilder.append(":")

                        spanBuilder.setSpan(
                            foregroundColorSpan,
                            addressStart,
                            spanBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // All address lines of one address go on a single output line, each
                        // followed by a space, so the line ends with a space before the separator.
                        // Example: the lines "A" and "B" give ": A B " after the label.
                        spanBuilder.append(" ")
                        val address = addresses[i]
                        val addressLines = address.addressLines!!
                        if (addressLines.isNotEmpty()) {
                            addressLines.forEach {
                                spanBuilder.append(it).append(" ")
                            }
                        }
                        spanBuilder.append(lineSeparator)
                    }
                }
            }

            // The URL entry itself is appended, not a field of it, and it is numbered like the
            // other lists.
            contactInfo.urls?.let { urls ->
                if (urls.isNotEmpty()) {
                    val urlSize = urls.size
                    for (i in 0 until urlSize) {
                        val highlightColor = Code.getDefaultColor()
                        val foregroundColorSpan = ForegroundColorSpan(highlightColor)
                        val urlStart = spanBuilder.length
                        spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_url))
                        if (urls.size > 1) {
                            spanBuilder.append(" ").append((i + 1).toString())
                        }
                        spanBuilder.append(":")

                        spanBuilder.setSpan(
                            foregroundColorSpan,
                            urlStart,
                            spanBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        spanBuilder.append(" ").append(urls[i]).append(lineSeparator)
                    }
                }
            }

            // Note is the last section, so its separator is the one removed below.
            if (!TextUtils.isEmpty(contactInfo.note)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val noteStart = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_note)).append(":")
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    noteStart,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(contactInfo.note).append(lineSeparator)
            }
            // This removes the separator after the last line. If no section was written, the
            // builder is empty and is returned unchanged.
            if (spanBuilder.toString().contains(lineSeparator)) {
                spanBuilder.delete(spanBuilder.length - lineSeparator.length, spanBuilder.length)
            }
            // Copies the builder's text and spans into a SpannableString.
            return SpannableString.valueOf(spanBuilder)
        }
    }
}
