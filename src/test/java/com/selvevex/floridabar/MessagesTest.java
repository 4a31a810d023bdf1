/*
 * Covers the messages screen reached from the home screen's more tab. It checks the users and
 * exhibitors lists filled through a chat server, search on each page, the offline layout and its
 * retry, and the room id in a built send payload. The chat server starts before each test, and
 * after each test the app's static socket is closed and the server stopped. Lists are read by
 * binding new view holders for every adapter item, and socket progress is followed through log
 * lines captured by ShadowLog rather than through screen state.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.selvevex.floridabar.activities.EventApp;
import com.selvevex.floridabar.fragments.message.ExhibitorsFragment;
import com.selvevex.floridabar.fragments.message.UsersFragment;
import com.selvevex.floridabar.service.SocketIO;
import com.selvevex.floridabar.utils.AppConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.Callable;

import stubchat.ChatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends UserFlowTest {

    private ChatServer chat;

    @Before
    public void startChat() throws Exception {
        chat = ChatServer.start();
    }

    @After
    public void stopChat() {
        // The socket is a static field of EventApp, so it outlives the activities and has to be
        // closed here before the server stops.
        EventApp.mSocket.close();
        chat.stop();
    }

    @Test
    public void messagesListSearchAndAnnounce() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        // The event list started the socket service; the system brings it up.
        Robolectric.buildService(SocketIO.class, shadowOf(home.getApplication()).getNextStartedService())
                .create().startCommand(0, 0);
        Activity messages = openMessages(home);
        RecyclerView users = page(messages, UsersFragment.class);
        RecyclerView exhibitors = page(messages, ExhibitorsFragment.class);
        waitForNames(users, "Chloe Diaz, Dan Evans");
        waitForAnswers();
        waitForNames(exhibitors, "CaseFile Pro, LexResearch, Court Reporters Inc");
        waitFor("online users and chat count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The last onlineUsers log must contain the quoted id 1002, and the last
                // TabTotalCount log must read exactly "1 0".
                return lastLog("args_onlineUsers").contains("\"1002\"") && lastLog("args_TabTotalCount").equals("1 0");
            }
        });

        click(messages, R.id.search);
        SearchView search = (SearchView) messages.findViewById(R.id.search_view);
        // setQuery with submit false filters as typed; the users page must narrow to a single
        // name.
        search.setQuery("dan", false);
        waitForNames(users, "Dan Evans");
        click(messages, R.id.tv_exhibitors);
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.viewPager)).getCurrentItem());
        // Waiting for the replies first keeps one that arrives after the query from undoing the
        // exhibitors search.
        waitForAnswers();
        search.setQuery("lex", false);
        waitForNames(exhibitors, "LexResearch");

        click(messages, R.id.img_back);
        assertTrue(messages.isFinishing());
        click(home, R.id.ll_sponsors);
        next(home);
        // Opening sponsors after the messages screen is closed must set SPONSOR_IMAGE_PATH back to
        // the app server's uploads path; the test polls until it does.
        waitFor("images from the restored base URL", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "https://app-server.example:3680/uploads/".equals(AppConstants.SPONSOR_IMAGE_PATH);
            }
        });
    }

    @Test
    public void offlineMessagesRetry() throws Exception {
        Activity home = openEvent("chloe@mail.example", "chloe123", 0);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is removed before the screen opens so that the screen starts offline; it is
        // restored before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity messages = openMessages(home);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.layout_no_network).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(messages, R.id.btn_retry);
        assertEquals(View.GONE, messages.findViewById(R.id.layout_no_network).getVisibility());
        // In this test the second user is signed in, and the list shows the other two users but
        // not that user.
        waitForNames(page(messages, UsersFragment.class), "Ben Carter, Dan Evans");
    }

    @Test
    public void sentMessageCarriesItsRoom() throws Exception {
        // The room is passed as the string "12", and the payload must hold room_id as a value
        // readable as the int 12.
        JSONObject sent = AppConstants.CreateSendJson("key", "12", "1003", "Chloe Diaz", "user_1003.png", "1002",
                "Ben Carter", "user_1002.png", "ben@mail.example", "101", "Hello", 1L, "text");
        assertEquals(12, sent.getInt("room_id"));
    }

    private static Activity openMessages(Activity home) throws Exception {
        click(home, R.id.img_more);
        click(home, R.id.ll_messages);
        return next(home);
    }

    private static RecyclerView page(Activity activity, Class<? extends Fragment> type) {
        // The first fragment of the requested type wins; no match fails the test with that type's
        // name.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void waitForNames(final RecyclerView list, final String names) throws Exception {
        waitFor(names, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    // Every holder is created with view type 0 and bound to each index in turn, so
                    // all items are read without any layout.
                    RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
                    list.getAdapter().bindViewHolder(holder, i);
                    shown.append(i > 0 ? ", " : "").append(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText());
                }
                return shown.toString().equals(names);
            }
        });
    }

    /** Waits until every list asked of the chat server has been answered (a reply resets the search). */
    private static void waitForAnswers() throws Exception {
        waitFor("the chat server's answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowLog.getLogsForTag("doLoadUsers = ").size() == ShadowLog.getLogsForTag("UsersLoad").size()
                        && ShadowLog.getLogsForTag("doLoadExhibitors = ").size() == ShadowLog.getLogsForTag("ExhibitorsLoad").size();
            }
        });
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // With nothing logged for the tag this returns "", so the wait's checks stay false instead
        // of throwing.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }
}
