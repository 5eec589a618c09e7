/*
 * Builds the notifications shown for chat messages. The constructor registers a "chat_messages"
 * channel on Android O and later, so it has run before any builder from getOreoNotification is
 * posted. getManager fetches the system NotificationManager once and caches it for the constructor
 * and for callers. Below O there is no channel, so the sound is set on each builder instead.
 */
package com.velrirel.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.velrirel.R;

/** Builds chat notifications, on their own channel from Android O on. */
public class OreoNotification extends ContextWrapper {

    /**
     * This id is shared by the constructor and the O-and-later builder. Registering the same id
     * again does not add a second channel, so creating this object many times is harmless.
     */
    private static final String CHANNEL_ID = "chat_messages";
    private static final String CHANNEL_NAME = "Chat messages";

    private NotificationManager notificationManager;

    public OreoNotification(Context base) {
        super(base);
        // Channels exist only from API 26. On older releases the sound is applied per notification
        // further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            getManager().createNotificationChannel(channel);
        }
    }

    public NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /** The icon is a drawable id sent with the message; the app's notification icon when it is not one. */
    public Notification.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent, Uri soundUri, String icon) {
        // From O on, the channel decides sound and importance, so soundUri is used only on older
        // releases.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                : new Notification.Builder(getApplicationContext());
        builder.setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(smallIcon(icon))
                .setAutoCancel(true);
        // Below O the builder carries the sound itself. On O and later the channel's sound governs
        // and soundUri is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        return builder;
    }

    /**
     * The icon is accepted only if it parses as an int and names an existing resource. For
     * example, "abc" throws NumberFormatException and an unknown id throws
     * Resources.NotFoundException. Both are RuntimeExceptions, so either one falls back to the app
     * icon.
     */
    private int smallIcon(String icon) {
        try {
            int id = Integer.parseInt(icon);
            // The returned name is unused. The call is made only so that an id with no resource
            // throws here rather than when the notification is posted.
            getResources().getResourceName(id);
            return id;
        } catch (RuntimeException e) {
            return R.mipmap.stampwhitelogo;
        }
    }
}
