/*
 * Static one-line wrappers around platform APIs: notification builders and channels, RGB color
 * spaces, an autofill callback cast, a bitmap option reset and a StrictMode detector. Callers
 * reach these APIs through this class rather than calling them directly.
 */
package app.assetpacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;
import android.view.autofill.AutofillManager;

import i1.TransferFunction;

public final class NotificationHelper {
    /**
     * Returns the lowest value allowed for the first component of the color space.
     */
    public static float getRgbMinimum(final ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static Notification.Builder createNotificationBuilder(Context context) {
        // The builder posts to the fixed asset pack service channel id, so that channel has to
        // exist for the notification to show.
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    public static NotificationChannel findAvailabilityChannel(NotificationManager manager) {
        // Returns null if no channel with this id has been created.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, so this channel can show heads-up
        // notifications.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createChannel(String id, String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(id, name, 3);
    }

    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, TransferFunction oetf, TransferFunction eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object object) {
        // Throws ClassCastException when the object is not an AutofillCallback.
        return (AutofillManager.AutofillCallback) object;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // Clearing outConfig drops any bitmap config left from an earlier decode with these
        // options.
        options.outConfig = null;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel findFallbackChannel(NotificationManager manager) {
        // Returns null if the fallback channel has not been created.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
