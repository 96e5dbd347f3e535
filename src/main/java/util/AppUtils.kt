/*
 * Stateless helpers over java.time, SharedPreferences, resource lookup by name, and Firebase
 * singletons. Timestamps convert through the device's default zone. On a device set to UTC,
 * toLocalDateTime(3600000) is one o'clock on the epoch day and formatTime renders it as 01:00; the
 * same millis on a device one hour ahead render as 02:00. The name lookups return 0 for an unknown
 * key, so a caller must test for 0 before loading the resource.
 */
package util

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import foodsearch.ui.ButtonType
import app.model.LikeStatus
import app.util.toEpochMillis
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object AppUtils {
    /**
     * A getter, not a stored value: each read calls FirebaseAuth.getInstance(), and remoteConfig
     * below works the same way.
     */
    val firebaseAuth: FirebaseAuth get() = FirebaseAuth.getInstance()

    /** The date as day, full month name and year, e.g. "05 March 2024". */
    fun formatDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("dd LLLL yyyy"))

    /** The time of day as 24-hour hours and minutes, e.g. "14:30". */
    fun formatTime(dateTime: LocalDateTime): String = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

    /** The date and time in the given DateTimeFormatter pattern. */
    fun formatDateTime(dateTime: LocalDateTime, pattern: String): String =
        dateTime.format(DateTimeFormatter.ofPattern(pattern))

    /** The hour and minute, as a time picker takes them. */
    fun toHourMinute(dateTime: LocalDateTime): Pair<Int, Int> = Pair(dateTime.hour, dateTime.minute)

    /** Keeps the last email typed on the login screen in the app's private "login" preferences. */
    fun saveEmail(context: Context, email: String) =
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("email", email).apply()

    /** Keeps the last password typed on the login screen in the app's private "login" preferences. */
    fun savePassword(context: Context, password: String) =
        context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("password", password).apply()

    /** The string resource named by a food or food-type key, or 0 if there is none. */
    fun getStringResource(context: Context, key: String): Int =
        context.resources.getIdentifier(key, "string", context.packageName)

    /** The drawable named by a food key, or 0 if there is none. */
    fun getImageResource(context: Context, key: String): Int =
        context.resources.getIdentifier(key, "drawable", context.packageName)

    /** A food type's picture: the drawable of the food key given for it. */
    fun getFoodTypeImageId(context: Context, foodKey: String): Int = getImageResource(context, foodKey)

    /** The string resource naming a food type. */
    fun getFoodTypeNameResource(context: Context, foodType: String): Int = getStringResource(context, foodType)

    /** The app's Remote Config (flags such as is_recipes_free). */
    val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    /** The reaction button that shows a stored reaction. */
    fun buttonTypeFor(reaction: LikeStatus): ButtonType = when (reaction) {
        // Only these three reactions have buttons; every other LikeStatus, including any added
        // later, falls to ButtonType.INVALID through the else branch.
        LikeStatus.LIKED -> ButtonType.LIKED
        LikeStatus.DISLIKED -> ButtonType.DISLIKED
        LikeStatus.ALLERGIC -> ButtonType.ALLERGIC
        else -> ButtonType.INVALID
    }

    /** The moment in the device's time zone, as epoch milliseconds (how events store their time). */
    fun toEpochMillis(dateTime: LocalDateTime): Long = dateTime.toEpochMillis()

    /** The same epoch milliseconds as toEpochMillis, as an extension (used as AppUtils.run { time.toMillis() }). */
    fun LocalDateTime.toMillis(): Long = toEpochMillis()

    /** The day, in the device's time zone, of an epoch-millisecond timestamp. */
    fun toLocalDate(millis: Long): LocalDate = toLocalDateTime(millis).toLocalDate()

    /** The date and time, in the device's time zone, of an epoch-millisecond timestamp. */
    fun toLocalDateTime(millis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
}
