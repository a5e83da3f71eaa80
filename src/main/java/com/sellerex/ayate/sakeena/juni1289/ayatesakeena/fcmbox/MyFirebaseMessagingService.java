/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification.
 * onMessageReceived takes the text from the data payload's "msg" key when any data is present, and
 * otherwise from the notification payload's title. It then calls showChannelNotification on
 * Android O and later, or showNotification before that. Both paths build the same notification:
 * the app name as title, the message as body and expandable big text, the default sound, and a
 * one-shot tap intent that opens IndexActivity with CLEAR_TOP. The channel path also registers its
 * channel before each notify.
 */
package com.sellerex.ayate.sakeena.juni1289.ayatesakeena.fcmbox;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sellerex.ayate.sakeena.juni1289.AppLog;
import com.sellerex.ayate.sakeena.juni1289.R;
import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private void showChannelNotification(String title, String link) {

        // The id is seconds since the epoch. For example, getTime() of 5,000,999 ms gives 5,000.
        // Two messages in the same second share an id, so the second replaces the first.
        int notifyID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        // The id is the app_name string plus a fixed suffix. Changing either creates a new
        // channel, and the user's settings on the old channel do not carry over.
        String CHANNEL_ID = getResources().getString(R.string.app_name) + "_channel_id-1289-1226-05";// The id of the channel.
        CharSequence name = getResources().getString(R.string.app_name) + " Notifications";// The user-visible name of the channel.

        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from O, so the guard is needed here even though
        // onMessageReceived already routes only O and later to this method.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription("This is the notification channel, here you can set the notification settings");
            mChannel.enableVibration(false);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            // VISIBILITY_PUBLIC lets the full text show on the lock screen.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            // On O and later, the channel's importance, lights and badge settings, not the
            // builder's, govern how the notification behaves.
            mNotificationManager.createNotificationChannel(mChannel);
        }
        Intent intent = new Intent(this, IndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every notification uses request code 0 and the same intent. FLAG_ONE_SHOT lets the
        // resulting PendingIntent be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On O and later, a notification must name a registered channel, which is why this builder
        // takes CHANNEL_ID.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.mosque)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true);

           // BigTextStyle lets a long message expand past the single collapsed line set by
           // setContentText.
           NotificationCompat.BigTextStyle contentstyle=new NotificationCompat.BigTextStyle();
           contentstyle.bigText(title);
           notificationBuilder.setStyle(contentstyle);
           notificationBuilder.setSound(defaultSoundUri);
           notificationBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(notifyID, notificationBuilder.build());
    }

    private void showNotification(String title) {
        int notifyID = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);

        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, IndexActivity.class);//create intent
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // This constructor takes no channel, which is enough here because this path runs only
        // below O, where channels do not exist.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.mosque)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(title)
                .setAutoCancel(true);


        NotificationCompat.BigTextStyle contentStyle = new NotificationCompat.BigTextStyle();
        contentStyle.bigText(title);
        notificationBuilder.setStyle(contentStyle);

        // Below O there is no channel, so the sound set on the builder is what plays.
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(notifyID, notificationBuilder.build());

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //check if the message contains data payload, then notify it
        if (remoteMessage.getData().size() > 0) {
            AppLog.log("fcm","Message Data: "+remoteMessage.getData().get("msg"),"MyFirebaseMessagingService","onMessageReceived");
            String title= remoteMessage.getData().get("msg");
            // O is the first level with notification channels.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                showChannelNotification(title,"");
            }else {
                showNotification(title);
            }

        }

        //check if the message contains notification/message payload, then notify it
        else if (remoteMessage.getNotification() != null) {
                // getTitle returns null when the notification payload was sent without a title.
                String title =  remoteMessage.getNotification().getTitle();
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
                    showChannelNotification(title,"");
                }else {
                    showNotification(title);
                }

        }
    }
}
