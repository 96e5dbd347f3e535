/*
 * Signs a new account in, fires the one alarm the app has scheduled, and checks the notification
 * it posts: its text, small icon, accent colour and channel. Sending the notification's content
 * intent must start MainActivity.
 */
package com.calbevan.startsolids.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calbevan.startsolids.AppDriver
import com.calbevan.startsolids.R
import com.calbevan.startsolids.scene.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reminder that the tracker's alarm posts when it fires. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = AppDriver()

    @Test
    fun theTrackersAlarmPostsTheReminderThatOpensTheApp() {
        app.newAccount()
        app.start().signIn("mum@mail.com", "secret1")
        val context = RuntimeEnvironment.getApplication()

        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails if sign-in scheduled no alarm or more than one.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        app.settle()

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Exactly one notification must be posted.
        val posted = notifications.allNotifications.single()
        assertEquals("OK", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_calendar, posted.smallIcon.resId)
        assertEquals(ContextCompat.getColor(context, R.color.notification_small_icon), posted.color)
        assertEquals("com.calbevan.startsolids.notification.channel", posted.channelId)

        // The content intent is sent as a tap on the notification would send it, and the started
        // activity is read from the application's shadow.
        posted.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }
}
