/*
 * Moshi adapter that reads and writes Date as yyyy-MM-dd text, using one shared formatter with an
 * English locale.
 */
package com.calbevan.startsolids.internal.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kb.f_2
import app.util.LocaleConstants
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class DateAdapter {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleConstants.ENGLISH_LOCALE)

    @FromJson
    fun fromJson(date: String): Date? {
        var parsedDate: Date?
        try {
            parsedDate = dateFormat.parse(date)
        } catch (e: ParseException) {
            f_2.a().b(e)
            // Text that cannot be parsed, such as "abc", gives null after the exception is passed
            // to f_2.a().b.
            parsedDate = null
        }
        return parsedDate
    }

    @ToJson
    fun toJson(date: Date): String {
        return dateFormat.format(date)
    }

}
