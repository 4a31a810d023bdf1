/*
 * Creates one app-wide Socket.IO client from the chat socket URL at application start and starts
 * it connecting. The static field makes it reachable from any class.
 */
package com.selvevex.floridabar.activities;

import android.app.Application;
import android.util.Log;

import com.selvevex.floridabar.utils.AppConstants;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

public class EventApp extends Application {

    public static Socket mSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mSocket = IO.socket(AppConstants.BASE_URL_CHAT_SOCKET);
            mSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.e("EventApp", e.toString());
        }
    }
}
