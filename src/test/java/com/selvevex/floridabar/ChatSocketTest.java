/*
 * Checks the chat socket's presence flow. A second client announces user 8 in event 3; then the
 * app's SocketIO service connects as user 7 in the same event, and the test reads the lists of
 * online users and the tab counts that the app logs. setUp starts a chat server for each test, and
 * tearDown closes the app's static socket, the second client and the server.
 */
package com.selvevex.floridabar;

import android.content.Context;

import com.selvevex.floridabar.activities.EventApp;
import com.selvevex.floridabar.service.SocketIO;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import stubchat.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest {

    private ChatServer server;
    private Socket other;

    @Before
    public void setUp() throws Exception {
        server = ChatServer.start();
    }

    @After
    public void tearDown() {
        EventApp.mSocket.close();
        other.close();
        server.stop();
    }

    @Test
    public void announcedUserGetsOnlineUsersAndChatCount() throws Exception {
        IO.Options opts = new IO.Options();
        // forceNew gives this client its own connection, instead of one shared with the app's
        // socket to the same address.
        opts.forceNew = true;
        other = IO.socket(AppConstants.BASE_URL_CHAT_SOCKET, opts);
        final CountDownLatch announced = new CountDownLatch(1);
        other.on(AppConstants.onlineUser, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                announced.countDown();
            }
        });
        // The test waits for the onlineUser reply, so user 8 is known to the server before the app
        // connects.
        other.connect().emit(AppConstants.m_conntected, AppConstants.CreateJsonForChatEvent("8", "3"));
        assertTrue("the other user is online", announced.await(30, TimeUnit.SECONDS));

        Context context = RuntimeEnvironment.getApplication();
        // The ids are written to preferences and read back from them for the app's announcement.
        AppPreferenceUtils.setUserId(context, "7");
        AppPreferenceUtils.setEId(context, "3");
        Robolectric.buildService(SocketIO.class).create().startCommand(0, 0);
        EventApp.mSocket.emit(AppConstants.m_conntected, AppConstants.CreateJsonForChatEvent(
                AppPreferenceUtils.getUserId(context), AppPreferenceUtils.getEId(context)));

        String online = "";
        List<ShadowLog.LogItem> counts = ShadowLog.getLogsForTag("args_TabTotalCount");
        // Polls up to 200 times, 100 ms apart (about 20 s), idling the main looper so that posted
        // socket callbacks run and log. It stops once the latest online list names both users and
        // a count has been logged.
        for (int i = 0; i < 200 && !(online.contains("\"7\"") && online.contains("\"8\"") && !counts.isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            List<ShadowLog.LogItem> onlines = ShadowLog.getLogsForTag("args_onlineUsers");
            // The last entry is taken, because earlier lists may come from before user 7 joined.
            online = onlines.isEmpty() ? "" : onlines.get(onlines.size() - 1).msg;
            counts = ShadowLog.getLogsForTag("args_TabTotalCount");
        }
        assertTrue(online, online.startsWith("1 [") && online.contains("\"7\"") && online.contains("\"8\""));
        // The first count message logged must read "1 1".
        assertEquals("1 1", counts.get(0).msg);
    }
}
