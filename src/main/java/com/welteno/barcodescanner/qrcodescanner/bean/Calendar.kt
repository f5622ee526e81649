/*
 * Converts calendar event text to a Calendar value and back, and renders one for display. build
 * writes a VEVENT string through appendField. decode normalizes line ends, unfolds lines and
 * collects the properties inside the event block into a map, keeping the first value of each name;
 * parseTime then turns DTSTART and DTEND into epoch milliseconds. toSpannable, also reached
 * through formatEvent for scanner events, shows each non-empty field as a colored label and its
 * value, joined by the app's line separator string. A time that is absent or cannot be parsed is
 * held as -1.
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

import extensions.appendField
import extensions.hasPrefix
import extensions.stripPrefix

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * A calendar event (iCalendar VEVENT). Times are epoch milliseconds, -1 when absent.
 */
data class Calendar(
    val comment: String?,
    val status: String?,
    val title: String?,
    val location: String?,
    val description: String?,
    val beginTime: Long,
    val endTime: Long,
    val organizer: String?,
) : Serializable {

    companion object codec {

        /**
         * Builds a VEVENT; a field is written only when it is not blank. start and end are
         * iCalendar times such as "20240131T090000Z".
         */
        fun build(
            summary: String?,
            description: String?,
            start: String?,
            end: String?,
            location: String?,
            comment: String?
        ): String {
            // Fields are written in the fixed order SUMMARY, DTSTART, DTEND, LOCATION,
            // DESCRIPTION, COMMENT, whatever the parameter order, and no newline follows
            // END:VEVENT.
            return StringBuilder()
                .append("BEGIN:VEVENT\n")
                .appendField("SUMMARY:", summary, "\n")
                .appendField("DTSTART:", start, "\n")
                .appendField("DTEND:", end, "\n")
                .appendField("LOCATION:", location, "\n")
                .appendField("DESCRIPTION:", description, "\n")
                .appendField("COMMENT:", comment, "\n")
                .append("END:VEVENT")
                .toString()
        }

        /**
         * Reads a VEVENT, alone or inside a VCALENDAR. Property parameters (";TZID=...") are
         * skipped and a "mailto:" organizer gives its address. Other text gives null.
         */
        fun decode(text: String): Calendar? {
            // A VCALENDAR passes only if it contains BEGIN:VEVENT somewhere in its text, matched
            // without regard to case.
            if (!text.hasPrefix("BEGIN:VEVENT") && !(text.hasPrefix("BEGIN:VCALENDAR") && text.contains("BEGIN:VEVENT", true))) {
                return null
            }
            // Folded lines (starting with a space or tab) continue the line before.
            val lines = text.replace("\r\n", "\n").replace("\r", "\n").replace(Regex("\n[ \t]"), "").split("\n")
            val fields = HashMap<String, String>()
            // Lines outside the event block are ignored, so properties of the enclosing VCALENDAR
            // never reach the map.
            var inEvent = false
            lines.forEach {
                val line = it.trim()
                if (line.equals("BEGIN:VEVENT", true)) {
                    inEvent = true
                } else if (line.equals("END:VEVENT", true)) {
                    inEvent = false
                }
                // The BEGIN:VEVENT line is itself stored under the name BEGIN, since inEvent is
                // already true; no field reads that key.
                val colon = it.indexOf(':')
                if (inEvent && colon > 0) {
                    // For "DTSTART;TZID=Europe/Paris:20240131T090000" the name becomes DTSTART and
                    // the value 20240131T090000; the TZID is dropped, so parseTime applies the
                    // local zone.
                    val name = it.substring(0, colon).substringBefore(';').trim().uppercase()
                    // Only the first value of each name is kept, so when the text holds several
                    // events, a field set by the first one wins over later ones.
                    if (!fields.containsKey(name)) {
                        fields[name] = unescape(it.substring(colon + 1).trim())
                    }
                }
            }
            return Calendar(
                comment = fields["COMMENT"],
                status = fields["STATUS"],
                title = fields["SUMMARY"],
                location = fields["LOCATION"],
                description = fields["DESCRIPTION"],
                beginTime = parseTime(fields["DTSTART"]),
                endTime = parseTime(fields["DTEND"]),
                organizer = fields["ORGANIZER"]?.stripPrefix("mailto:"),
            )
        }

        /**
         * Prepare formatted event for history, from the event the scanner parsed.
         */
        fun formatEvent(event: Code.CalendarEvent): Spannable {
            // Status and comment are given as empty strings, which toSpannable leaves out.
            return Calendar(
                "", "", event.summary, event.location, event.description,
                event.startMillis, event.endMillis, event.organizer
            ).toSpannable()
        }

        private fun unescape(value: String): String {
            // Turns the escapes \n, \N, \, and \; into their characters and a doubled backslash
            // into one.
            return value.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",")
                .replace("\\;", ";").replace("\\\\", "\\")
        }

        /**
         * "yyyyMMdd'T'HHmmss'Z'" is UTC; without the Z, and for a date alone, the local time zone
         * applies. Anything else gives -1.
         */
        private fun parseTime(value: String?): Long {
            if (value.isNullOrEmpty()) return -1
            // "20240131" (8 characters) parses as local midnight, "20240131T090000Z" as UTC, and
            // "20240131T090000" as local time.
            val pattern = when {
                value.length == 8 -> "yyyyMMdd"
                value.endsWith("Z", true) -> "yyyyMMdd'T'HHmmss'Z'"
                else -> "yyyyMMdd'T'HHmmss"
            }
            return try {
                // A value that does not match the pattern throws ParseException, which the catch
                // below turns into -1.
                val parser = SimpleDateFormat(pattern)
                if (value.endsWith("Z", true)) {
                    parser.timeZone = TimeZone.getTimeZone("UTC")
                }
                parser.parse(value)?.time ?: -1
            } catch (e: Exception) {
                -1
            }
        }
    }

    fun toSpannable(): Spannable {
        val spanBuilder = SpannableStringBuilder()
        val context = QRCodeAndBarcodeScannerApplication.appContext()
        val lineSeparator = context.getString(R.string.operation_line_separator)
        // Times are shown month first in the device's default time zone. A -1 time becomes null
        // below and is skipped.
        val timeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm")
        val lines = listOf(
            R.string.text_title to title,
            R.string.text_event_start to (if (beginTime >= 0) timeFormat.format(Date(beginTime)) else null),
            R.string.text_event_end to (if (endTime >= 0) timeFormat.format(Date(endTime)) else null),
            R.string.text_location to location,
            R.string.text_description to description,
            R.string.text_organizer to organizer,
            R.string.text_comment to comment,
        )
        lines.forEach { (label, value) ->
            if (!TextUtils.isEmpty(value)) {
                val start = spanBuilder.length
                spanBuilder.append(context.getString(label)).append(":")
                // The span covers only the label and its colon. Because its end is exclusive, the
                // value appended next stays uncolored.
                spanBuilder.setSpan(
                    ForegroundColorSpan(Code.getDefaultColor()),
                    start,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(" ").append(value).append(lineSeparator)
            }
        }
        // Every line ends with the separator, so only the last one is removed.
        if (spanBuilder.toString().contains(lineSeparator)) {
            // This is skipped when no field was appended, so an empty event gives an empty
            // Spannable instead of a delete over a negative range.
            spanBuilder.delete(spanBuilder.length - lineSeparator.length, spanBuilder.length)
        }
        return SpannableString.valueOf(spanBuilder)
    }
}
