/*
 * Renders a scanned driver license's fields, read from a Code.DriverLicense, as one colored-label
 * line per non-empty field. The companion's toSpannable is the only member. It appends one block
 * per field in a fixed order: license number, then names, gender, dates, document type and issuing
 * country, then the address parts, and finally trims the last line separator. The class keeps no
 * state of its own, so all data comes from the argument. Labels are string resources read through
 * the application context.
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

/**
 * 驾驶证
 */
class DriverLicense : Serializable {


    companion object Formatter {

        /**
         * 格式化成高亮可阅读的文本
         */
        fun toSpannable(driverLicense: Code.DriverLicense): Spannable {
            // A single builder collects every line, so each span's start and end indices refer to
            // positions in the final text.
            val spanBuilder = SpannableStringBuilder()
            // The separator is read once and used for every line and for the trimming at the end,
            // which relies on both being the same string.
            val lineSeparator =
                QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.operation_line_separator)
            // The license number is the first line of the output.
            if (!TextUtils.isEmpty(driverLicense.licenseNumber)) {
                val highlightColor = Code.getDefaultColor()
                // Every block makes its own span, because setSpan with an already attached span
                // moves it instead of adding a second range.
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                // The index is taken before the label is appended, so the span starts at this
                // label and not at earlier lines.
                val licenseNumberStartIndex = spanBuilder.length
                spanBuilder.append(
                    QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_driver_license_number)
                )
                    .append(":")
                // The span ends at the current length, just after ':', and
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the value appended next out of it.
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    licenseNumberStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Every line ends with the separator; the last one is removed after all blocks
                // have run.
                spanBuilder.append(" ").append(driverLicense.licenseNumber).append(lineSeparator)
            }

            // Name parts follow in first, middle, last order, each on its own line; a missing part
            // leaves no blank line.
            if (!TextUtils.isEmpty(driverLicense.firstName)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val firstNameStartIndex = spanBuilder.length
                // The name labels reuse the contact-name string resources.
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_firstname)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    firstNameStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.firstName).append(lineSeparator)
            }

            // The middle name goes between first and last name; when it is empty it is omitted
            // entirely.
            if (!TextUtils.isEmpty(driverLicense.middleName)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val middleNameStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_middlename)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    middleNameStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.middleName).append(lineSeparator)
            }

            // The last name is its own line and is not joined with the first name.
            if (!TextUtils.isEmpty(driverLicense.lastName)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val lastNameStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_contacts_lastname)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    lastNameStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.lastName).append(lineSeparator)
            }

            // Gender is appended exactly as stored, with no mapping from codes to words.
            if (!TextUtils.isEmpty(driverLicense.gender)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val genderStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_gender)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    genderStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.gender).append(lineSeparator)
            }

            // Dates are shown as the raw strings from the argument, without parsing or
            // reformatting.
            if (!TextUtils.isEmpty(driverLicense.birthDate)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val birthDateStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_date_of_birth)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    birthDateStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.birthDate).append(lineSeparator)
            }

            // The document type comes after the birth date and before the issue-related fields.
            if (!TextUtils.isEmpty(driverLicense.documentType)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val documentTypeStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_document_type)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    documentTypeStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.documentType).append(lineSeparator)
            }

            // The issue date is placed before the issuing country; the expiry date follows both.
            if (!TextUtils.isEmpty(driverLicense.issueDate)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val issueDateStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_issue_date)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    issueDateStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.issueDate).append(lineSeparator)
            }

            // Same pattern as the other blocks; the append chain is split over two lines but still
            // adds a space, the value and the separator.
            if (!TextUtils.isEmpty(driverLicense.issuingCountry)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val issuingCountryStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_issuing_country)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    issuingCountryStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.issuingCountry)
                    .append(lineSeparator)
            }

            // The expiry date is the last date line, ahead of the address parts.
            if (!TextUtils.isEmpty(driverLicense.expiryDate)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val expiryDateStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_expiry_date)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    expiryDateStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.expiryDate).append(lineSeparator)
            }

            // Address parts come last, in the order state, city, street, zip code, each on its own
            // line rather than joined into one line.
            if (!TextUtils.isEmpty(driverLicense.addressState)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val addressStateStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_address_state)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    addressStateStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.addressState).append(lineSeparator)
            }

            // The city follows the state, the reverse of the usual written address order.
            if (!TextUtils.isEmpty(driverLicense.addressCity)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val addressCityStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_address_city)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    addressCityStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.addressCity).append(lineSeparator)
            }

            // The street follows the city.
            if (!TextUtils.isEmpty(driverLicense.addressStreet)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val addressStreetStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_address_street)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    addressStreetStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.addressStreet).append(lineSeparator)
            }

            // The zip code is the final possible line, so its separator is the one trimmed below
            // when it is present.
            if (!TextUtils.isEmpty(driverLicense.addressZip)) {
                val highlightColor = Code.getDefaultColor()
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)

                val addressZipStartIndex = spanBuilder.length
                spanBuilder.append(QRCodeAndBarcodeScannerApplication.appContext().getString(R.string.text_address_zip_code)).append(
                    ":"
                )
                spanBuilder.setSpan(
                    foregroundColorSpan,
                    addressZipStartIndex,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(driverLicense.addressZip).append(lineSeparator)
            }
            // If any line was written, the builder ends with the separator and it is cut. With
            // every field empty, the builder stays empty and the delete is not attempted.
            if (spanBuilder.toString().contains(lineSeparator)) {
                spanBuilder.delete(spanBuilder.length - lineSeparator.length, spanBuilder.length)
            }

            // Returns a SpannableString copy holding the text and all label spans.
            return SpannableString.valueOf(spanBuilder)
        }
    }
}
