package com.selvevex.floridabar;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.selvevex.floridabar.service.firebase.MyFirebaseMessagingService;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void tokenIsKeptForSignInAndMessagesAreRead() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("device-token-1");
        assertEquals("device-token-1", AppPreferenceUtils.getDeviceGcmId(service));

        service.onMessageReceived(message("aps", "{\"id\":\"7\",\"alert\":\"Session starts\"}"));
        service.onMessageReceived(message("aps", "{\"property_id\":\"9\"}"));
        service.onMessageReceived(message("title", "no aps here"));
    }

    private static RemoteMessage message(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return new RemoteMessage(bundle);
    }
}
