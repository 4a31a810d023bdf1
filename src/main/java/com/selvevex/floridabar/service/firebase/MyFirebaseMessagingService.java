package com.selvevex.floridabar.service.firebase;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MYFIREbase";
    private NotificationManager mNotificationManager;
    private NotificationManager notifManager;
    NotificationCompat.Builder builder;
    public static int NOTIFICATION_ID = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("NotificationData", remoteMessage + " ");

        System.out.println("remote message==" + remoteMessage);

        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        Log.e("NotificationData", jsonObject.toString() + " ");
        try {
            JSONObject obj = new JSONObject(jsonObject.getString("aps"));

            String id = obj.has("id") ? obj.getString("id").toString() : obj.getString("property_id").toString();

        } catch (Exception e) {


        }

    }


    @Override
    public void onNewToken(String token) {
        // Sign-in sends this token to the server
        AppPreferenceUtils.setDeviceGcmId(this, token);
    }

    public void createActivityNoti(String body, String id, String type, String title, Context context) {

    }
}
