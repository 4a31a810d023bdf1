/*
 * Turns incoming push data messages into system notifications and stores refreshed push tokens.
 * onMessageReceived reads the aps entry of the data map as JSON text, picks an id, and passes
 * alert and title to createActivityNoti. That method sets up a high-importance channel on Android
 * O and later and posts a notification that opens LoginActivity when tapped. A static counter
 * gives each posted notification, and its pending intent, its own number.
 */
package com.selvevex.floridabar.service.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MYFIREbase";
    private NotificationManager mNotificationManager;
    private NotificationManager notifManager;
    NotificationCompat.Builder builder;
    /**
     * Static, so shared by every instance of the service. It is read once as the pending-intent
     * request code and again as the notification id before the post-increment, so the two match:
     * the first message uses 0, the next 1.
     */
    public static int NOTIFICATION_ID = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("NotificationData", remoteMessage + " ");

        System.out.println("remote message==" + remoteMessage);

        // getData is a string map; if it has no aps key, getString throws inside the try and no
        // notification is posted.
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        Log.e("NotificationData", jsonObject.toString() + " ");
        try {
            JSONObject obj = new JSONObject(jsonObject.getString("aps"));

            // Prefers id and falls back to property_id; if neither exists, getString throws and
            // the message is dropped after logging.
            String id = obj.has("id") ? obj.getString("id").toString() : obj.getString("property_id").toString();
            // optString yields empty text for a missing alert, type or title instead of throwing.
            createActivityNoti(obj.optString("alert"), id, obj.optString("type"), obj.optString("title"), this);

        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());

        }

    }


    @Override
    public void onNewToken(String token) {
        // Sign-in sends this token to the server
        AppPreferenceUtils.setDeviceGcmId(this, token);
    }

    public void createActivityNoti(String body, String id, String type, String title, Context context) {
        String channelId = context.getString(R.string.app_name);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
        // The launcher takes a signed-in user on to the event list
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context such as this
        // service; CLEAR_TOP removes activities above an existing LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification once the user taps it.
        builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.avatar)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Counted up so that each message keeps its own notification
        mNotificationManager.notify(NOTIFICATION_ID++, builder.build());
    }
}
