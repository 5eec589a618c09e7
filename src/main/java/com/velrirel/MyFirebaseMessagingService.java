/*
 * Receives Firebase Cloud Messaging events. It stores the device registration token in shared
 * preferences and turns incoming data messages into system notifications. onMessageReceived
 * branches on whether the data map has a non-empty "user" entry. That path reaches
 * sendChatNotification only when the "sented" value matches the signed-in chat user. The other
 * path parses a "Message" object, then either sends a local broadcast (code "101" with the app in
 * the foreground) or posts a notification that opens the intro or main screen. The fields code and
 * isForeground carry per-message state from the parse step to the notification step.
 */
package com.velrirel;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrirel.Notifications.OreoNotification;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Refers to the service itself, so anonymous classes and Config calls can be handed a Context
     * without qualifying this.
     */
    private Context context = this;
    private String TAG = "RewardStamp";


    /**
     * Holds the "code" value of the last parsed "Message" object; it is overwritten on every
     * message that reaches the parse step.
     */
    String code = "";
    /**
     * Set to 1 only when a code "101" message arrives while this app's process is in the
     * foreground, otherwise 0; while it is 1 no system notification is posted for that message.
     */
    int isForeground = 0;

    /**
     * Ignores the token passed in and asks FirebaseMessaging for the current one asynchronously;
     * on failure it only logs, so any previously saved "token" preference stays as it was.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Log.e(TAG, "device token: " + token);
                        // Persists the token under the "token" key, where other code reads it back
                        // through Config.getSharedPreferences.
                        Config.saveSharedPreferences(getApplicationContext(), "token", token);

                    }
                });

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage == null)
            return;

        // A message carrying only a notification block and an empty data map passes this log and
        // then does nothing, because both branches below need data entries.
        Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
        if (remoteMessage.getData().size() > 0) {
            // A non-empty "user" entry marks a chat message; everything else is treated as a
            // server message with a JSON "Message" object.
            if (remoteMessage.getData().get("user") != null && !TextUtils.isEmpty(remoteMessage.getData().get("user"))) {
                String user = remoteMessage.getData().get("sented");
                String icon = remoteMessage.getData().get("user");

                // Uses the FirebaseAuth of the separate chat app returned by Config, so the uid
                // compared below belongs to that app's signed-in user; with nobody signed in, no
                // chat notification is shown.
                FirebaseAuth mAuth = FirebaseAuth.getInstance(Config.getFirebaseChatApp(MyFirebaseMessagingService.this.context));
                FirebaseUser curr_userId = mAuth.getCurrentUser();

                // equals is called on the uid, so a missing "sented" entry just fails the match
                // instead of throwing.
                if (curr_userId != null && curr_userId.getUid().equals(user)) {
                    sendChatNotification(remoteMessage);
                }
            } else {

                Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
                try {
                    // The data map's string form is parsed as JSON; a parse failure lands in the
                    // outer catch and is only logged.
                    JSONObject json = new JSONObject(remoteMessage.getData().toString());
                    try {
                        // getJSONObject and getString throw JSONException when "Message" or any of
                        // its three keys is missing; the inner catch logs it and no notification
                        // is posted.
                        JSONObject data = json.getJSONObject("Message");
                        final String title = data.getString("notification_title");
                        final String body = data.getString("notification_message");
                        code = data.getString("code");
                        // Reset for every parsed message, so a foreground state seen for an
                        // earlier "101" message cannot suppress this one.
                        isForeground = 0;

                        Intent intent = null;
                        // Code "101" is handled inside the app when it is visible; every other
                        // code builds a launch intent for a tappable notification.
                        switch (code) {
                            case "101":
                                // check whether the app is in foreground
                                ActivityManager activityManager = (ActivityManager) MyFirebaseMessagingService.this.context.getSystemService(ACTIVITY_SERVICE);
                                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                                // Walks the running processes looking for one named after this
                                // package with foreground importance; a match sets the flag, which
                                // stops the notification further down.
                                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                                    if (appProcess.processName.equals(getApplicationContext().getPackageName())
                                            && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                        Log.e("Foreground App", appProcess.processName);
                                        isForeground = 1;
                                    }
                                }

                                if (isForeground == 1) {
                                    // Only receivers registered through LocalBroadcastManager in
                                    // this process for the "RewardStamp" action receive this; the
                                    // launch intent stays null on this path.
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("RewardStamp"));
                                }
                                break;
                            default:
                                // With no "IsLogedIn" preference the tap opens the introduction
                                // screen; otherwise it opens the main screen with extras saying it
                                // came from a notification and which code it carried.
                                if (Config.getSharedPreferences(MyFirebaseMessagingService.this.context, "IsLogedIn") == null) {
                                    intent = new Intent(this, IntroductionActivity.class);
                                } else {
                                    intent = new Intent(this, MainActivityNew.class);
                                    intent.putExtra("extra_is_come_from_notification", true);
                                    intent.putExtra("notification_code", code);
                                }
                                // NEW_TASK is needed to start an activity from a service context,
                                // and CLEAR_TASK drops any existing task so the chosen screen
                                // becomes its root.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                break;
                        }

                        // Request code 100 with FLAG_ONE_SHOT lets the pending intent fire only
                        // once, so a second tap on a stale copy does nothing.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, intent,
                                PendingIntent.FLAG_ONE_SHOT);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The channel is created only when it does not exist yet; later
                            // messages reuse it, so its name and importance are fixed by whichever
                            // call created it first.
                            if (notificationManager.getNotificationChannel("10001") == null) {
                                notificationManager.createNotificationChannel(new NotificationChannel("10001",
                                        "Reward Stamp", NotificationManager.IMPORTANCE_HIGH));
                            }

                            if (isForeground == 0) {
                                Uri defaultSoundNew = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                // The "default" channel passed to the constructor is replaced by
                                // setChannelId("10001"), the channel ensured just above.
                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                                        .setSmallIcon(getNotificationIcon())
                                        .setColor(getResources().getColor(R.color.colorPrimary))
                                        .setContentTitle(title)
                                        .setContentText(body)
                                        .setAutoCancel(true)
                                        .setChannelId("10001")
                                        .setSound(defaultSoundNew)
                                        .setContentIntent(pendingIntent);

                                // Every notification in this service is posted with id 0, so a new
                                // one replaces the one already shown, chat notifications included.
                                notificationManager.notify(0, notificationBuilder.build());
                            }
                        } else {

                            // Before Android O there are no channels, so the sound set on the
                            // builder alone decides how the notification alerts.
                            if (isForeground == 0) {
                                Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                                        .setSmallIcon(getNotificationIcon())
                                        .setColor(getResources().getColor(R.color.colorPrimary))
                                        .setContentTitle(title)
                                        .setContentText(body)
                                        .setAutoCancel(true)
                                        .setSound(defaultSound)
                                        .setContentIntent(pendingIntent);

                                notificationManager.notify(0, notificationBuilder.build());
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Json Exception: " + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e.getMessage());
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the white logo on API 21 (Lollipop) and above and the full-colour logo on older
     * versions.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.stampwhitelogo : R.mipmap.rewardstamplogo;
    }

    private void sendOreoNotification(RemoteMessage remoteMessage) {
        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("icon");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        int j = Integer.parseInt(user.replaceAll("[\\D]", ""));
        Intent intent = new Intent(this, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", user);


        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, j, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        OreoNotification oreoNotification = new OreoNotification(this);
        Notification.Builder builder = oreoNotification.getOreoNotification(title, body, pendingIntent, defSound, icon);

        int i = 0;
        if (j > 0) {
            i = j;

        }
        oreoNotification.getManager().notify(i, builder.build());
    }


    /**
     * Builds a notification that opens ChatMessageActivity for the sender in the "user" entry,
     * using the same channel and id as the server notifications.
     */
    private void sendChatNotification(RemoteMessage remoteMessage) {
        String user = remoteMessage.getData().get("user");
        String icon = remoteMessage.getData().get("sented");
        // Title and body come from the notification block, or from the data map when it is absent.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String body = notification != null ? notification.getBody() : remoteMessage.getData().get("body");


        Log.e(TAG, "Notification Body: user = " + user + "title = " + title + " body = " + body);
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra("userid", user);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

// Adds the Intent to the top of the stack
        stackBuilder.addNextIntentWithParentStack(intent);
        // NEW_TASK is needed because the activity is started from a service, and CLEAR_TASK makes
        // the chat screen the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 1410 with FLAG_UPDATE_CURRENT refreshes the extras of any existing matching
        // pending intent, so a tap always carries the userid of the latest chat message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1410, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("10001") == null) {
                // Creates the same "10001" channel as onMessageReceived, under a slightly
                // different name; whichever path runs first decides the name the system shows.
                notificationManager.createNotificationChannel(new NotificationChannel("10001",
                        "RewardStamp", NotificationManager.IMPORTANCE_HIGH));
            }
            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setChannelId("10001")
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent);

            // Id 0 is shared with onMessageReceived, so a chat notification and a server
            // notification replace each other rather than stacking.
            notificationManager.notify(0, notificationBuilder.build());
        } else {

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                    .setSmallIcon(getNotificationIcon())
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent);

            notificationManager.notify(0, notificationBuilder.build());
        }

    }

    /**
     * Holds the same string as the local broadcast action sent for code "101", so receivers can
     * register against this constant.
     */
    public static final String REQUEST_ACCEPT = "RewardStamp";
}
