/*
 * Runs as a started Android service that attaches socket event handlers to the app's shared socket
 * in EventApp. Each start removes and then re-adds the handlers for the online-user and user-tab
 * chat-count events, so repeated starts leave one registration of each. The handlers here mostly
 * log what arrives; one separates the first connection from later ones, and one copies a room id
 * out of a nested JSON payload into a field.
 */
package com.selvevex.floridabar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.selvevex.floridabar.activities.EventApp;
import com.selvevex.floridabar.utils.AppConstants;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class SocketIO extends Service {

    public static Socket mSocket;

    /**
     * Starts false; the previouslyConnected listener sets it on its first call and checks it on
     * every later call.
     */
    boolean previoslyConnected;
    /**
     * Room id from the latest m_updateUser payload; each event overwrites it, and a failed parse
     * leaves the old value in place.
     */
    String roomid;

    /**
     * The first call only sets the flag; each later call emits reconnection with an empty payload
     * through this class's static mSocket, not through EventApp's socket.
     */
    private Emitter.Listener previouslyConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_Listener", args.length + " ");
            if (previoslyConnected) {
                mSocket.emit("reconnection", "");
            } else {
                previoslyConnected = true;
            }
        }
    };

    /**
     * args[0] must exist, because the log line reads it before the try. Its text is a JSON object
     * whose room value is itself JSON text, so {"room":"{\"room_id\":\"7\"}"} sets roomid to "7";
     * a parse error or missing key is printed and otherwise ignored.
     */
    private Emitter.Listener m_updateUser = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_m_updateUser", args.length + " " + args[0]);
            try {
                JSONObject allmessages = new JSONObject(args[0].toString());
                JSONObject room = new JSONObject(allmessages.getString("room"));


                String roomId = room.getString("room_id");
                Log.e("roomid", room.getString("room_id"));
                roomid = roomId;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private Emitter.Listener updateUserChat = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_updateUserChat", args.length + " " + args[0]);
        }
    };

    private Emitter.Listener m_exhibitorTabTotalChatCount = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_m_exhibitorCount", args.length + " " + args[0]);
        }
    };

    private Emitter.Listener userconnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_userconnected", args[0].toString() + " ");
        }
    };

    private Emitter.Listener onlineUser = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_onlineUsers", args.length + " " + args[0] + " " + args.toString());
        }
    };

    private Emitter.Listener m_userTabTotalChatCount = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("args_TabTotalCount", args.length + " " + args[0]);

        }
    };


    /**
     * Returns no binder, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on every start request; any exception from the socket calls is printed and logged, and
     * the base Service's default start mode is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand", "socketio");
        try {
            IO.Options opts = new IO.Options();
            // A second start of the running service would otherwise add the same listeners again
            EventApp.mSocket.off(AppConstants.onlineUser, onlineUser);
            EventApp.mSocket.off(AppConstants.m_userTabTotalChatCount, m_userTabTotalChatCount);
            EventApp.mSocket.on(AppConstants.onlineUser, onlineUser);
            EventApp.mSocket.on(AppConstants.m_userTabTotalChatCount, m_userTabTotalChatCount);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("socket io exception", e.toString());
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
