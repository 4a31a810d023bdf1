/*
 * Drives the messaging service directly, with no screen running: a new token must be readable as
 * the stored device id, then three data messages are delivered and the posted notifications are
 * read back from the notification manager's shadow. A message without an "aps" entry must post
 * nothing. Each "aps" JSON must yield one notification titled by its "title", with its "alert" as
 * text, opening LoginActivity whether it names an "id" or a "property_id".
 */
package com.selvevex.floridabar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.service.firebase.MyFirebaseMessagingService;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void tokenIsKeptForSignInAndMessagesAreShown() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("device-token-1");
        assertEquals("device-token-1", AppPreferenceUtils.getDeviceGcmId(service));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        service.onMessageReceived(message("title", "no aps here"));
        assertEquals(0, notifications.size());

        service.onMessageReceived(message("aps", "{\"id\":\"7\",\"title\":\"Keynote\",\"alert\":\"Session starts\"}"));
        service.onMessageReceived(message("aps", "{\"property_id\":\"9\",\"title\":\"Booth 9\",\"alert\":\"Come by\"}"));
        // Keyed by title, so the check does not depend on the order the manager returns
        // notifications in; the two titles differ, so neither entry overwrites the other.
        Map<String, String> shown = new HashMap<>();
        for (Notification notification : notifications.getAllNotifications()) {
            shown.put(notification.extras.getString(Notification.EXTRA_TITLE),
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("Keynote", "Session starts");
        expected.put("Booth 9", "Come by");
        assertEquals(expected, shown);
    }

    /**
     * Wraps one key/value pair in a Bundle and builds the message from it, so the service sees
     * that pair as the message's data.
     */
    private static RemoteMessage message(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new RemoteMessage(bundle);
    }
}
