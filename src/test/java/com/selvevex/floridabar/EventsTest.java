/*
 * Robolectric user-flow tests of the event list: its contents, offline retry, an unreachable
 * server, enrolling in events, locked and unregistered events, resource links, and the global and
 * per-event notification lists. The screens are checked as text: shown lays out the window and
 * writes one line for each visible view through Start.visibleText, and waitForText polls until an
 * expected run of those lines appears. tap sends real touch events, and setOnline switches the
 * simulated network.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.selvevex.floridabar.activities.EventViewActivity;
import com.selvevex.floridabar.activities.HomeActivity;
import com.selvevex.floridabar.activities.NotificationActivity;
import com.selvevex.floridabar.activities.PushNotification;
import com.selvevex.floridabar.models.enroll_event.EnrollEventContainer;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event list, opening an event, notifications. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsTest extends UserFlowTest {

    @Test
    public void eventListShowsTheServersEventsAndCount() throws Exception {
        Activity events = signIn("ben@mail.example", "ben12345");

        // A substring check on the joined lines, so the order of sections and rows is checked too.
        waitForText(events, "Annual Convention\nJun 18 - 20, 2025\nFall Leadership Forum\nOct 2, 2025\n"
                + "Regular Events\nMonthly CLE Webinar\nFirst Tuesday Online\nYoung Lawyers Mixer\nEvery quarter Tallahassee\n"
                + "Resources\nMember Handbook\nEthics Hotline\nCLE Requirements\n");
        // The header date is today's date, in the same format the app uses.
        assertEquals(AppUtils.getDateEEMMDD(System.currentTimeMillis()), text(events, R.id.tv_date));
        assertEquals("2", text(events, R.id.counttext));
        waitForServerImage((ImageView) events.findViewById(R.id.img_avatar));
    }

    @Test
    public void offlineEventListLoadsOnRetryOnceOnline() throws Exception {
        signIn("ben@mail.example", "ben12345");
        // After signing in, the network is dropped and the app is launched afresh; the first retry
        // while offline keeps the no-network layout and shows no events.
        setOnline(false);
        Activity events = next(Start.launch());
        click(events, R.id.btn_retry);

        assertEquals(View.VISIBLE, events.findViewById(R.id.layout_no_network).getVisibility());
        assertFalse(shown(events).contains("Annual Convention"));
        setOnline(true);
        click(events, R.id.btn_retry);
        waitForText(events, "Annual Convention");
        assertEquals(View.GONE, events.findViewById(R.id.layout_no_network).getVisibility());
    }

    @Test
    public void unreachableServerHidesTheSectionsAndTheSpinner() throws Exception {
        signIn("ben@mail.example", "ben12345");
        // With the server stopped before launch, the failed load must hide all three sections and
        // close the progress dialog.
        server.stop();
        final Activity events = next(Start.launch());

        waitFor("the sections hidden", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.findViewById(R.id.recyclerView).getVisibility() == View.GONE
                        && events.findViewById(R.id.regular_layout).getVisibility() == View.GONE
                        && events.findViewById(R.id.res_layout).getVisibility() == View.GONE;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappedEventIsEnrolledAndEnteredUnlessLocked() throws Exception {
        Activity events = signIn("alice@mail.example", "alice123");
        RecyclerView list = (RecyclerView) events.findViewById(R.id.recyclerView);

        // Row 1 is locked for this user; tap does nothing because the button is not clickable, so
        // no activity starts.
        clickRow(list, 1);
        Activity locked = next(events);
        assertEquals("This event is not open yet", text(locked, R.id.enter_event));
        tap(locked.findViewById(R.id.enter_event));
        assertNull(shadowOf(locked).getNextStartedActivity());

        clickRow(list, 0);
        Activity open = next(events);
        // Entering an open event passes its enrolment in a bundle, and the event id is stored in
        // preferences.
        EnrollEventContainer enrolment = (EnrollEventContainer) open.getIntent()
                .getBundleExtra(AppConstants.EXTRA_INFO).getSerializable(AppConstants.Event_Detail);
        assertEquals(1, enrolment.getIs_enable());
        assertEquals("101", AppPreferenceUtils.getEId(open));
        assertTrue(shown(open).contains("Annual Convention \nJun 18 - 20, 2025 \nOrlando World Center \n"));
        tap(open.findViewById(R.id.enter_event));
        assertTrue(next(open) instanceof HomeActivity);

        // The same open event, for a user the enrolment does not enable
        JsonObject reply = new Gson().toJsonTree(enrolment).getAsJsonObject();
        reply.addProperty("is_enable", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.Event_Detail, new Gson().fromJson(reply, EnrollEventContainer.class));
        Activity unregistered = Robolectric.buildActivity(EventViewActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_INFO, bundle)).setup().get();
        assertEquals("Not Register", text(unregistered, R.id.enter_event));
        tap(unregistered.findViewById(R.id.enter_event));
        assertNull(shadowOf(unregistered).getNextStartedActivity());

        // Resource row 2 opens its document in a WebView with its title as the header.
        clickRow((RecyclerView) events.findViewById(R.id.resource_events), 2);
        Activity resource = next(events);
        assertEquals("CLE Requirements", text(resource, R.id.tv_header));
        assertEquals("https://docs.example/cle",
                shadowOf((WebView) resource.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void bellAvatarAndMoreRowListTheServersNotificationsOfTheirType() throws Exception {
        Activity events = signIn("ben@mail.example", "ben12345");
        click(events, R.id.img_avatar);
        // The avatar's intent is removed from the queue here, so that next below returns the
        // bell's screen.
        assertEquals("global", shadowOf(events).getNextStartedActivity().getStringExtra("type"));
        click(events, R.id.notification);
        Activity global = next(events);

        assertTrue(global instanceof NotificationActivity);
        waitForText(global, "Notifications\nWelcome\nThe new events app is live.\n2025-05-01 09:00\n"
                + "Dues reminder\nAnnual dues are due July 1.\n2025-06-01 09:00\n");
        assertFalse(shown(global).contains("Keynote"));

        clickRow((RecyclerView) events.findViewById(R.id.recyclerView), 0);
        Activity eventView = next(events);
        click(eventView, R.id.enter_event);
        Activity home = next(eventView);
        click(home, R.id.img_more);
        click(home, R.id.ll_notification);
        Activity push = next(home);
        // The exact class is compared, so a subclass of PushNotification would fail.
        assertEquals(PushNotification.class, push.getClass());
        waitForText(push, "Notifications\nKeynote moved\nThe keynote starts in the Main Hall at 9:00.\n2025-06-18 07:30\n"
                + "Lunch\nNetworking lunch on the terrace.\n2025-06-18 11:45\n");
        // Only the event's notifications are listed, not the global ones.
        assertFalse(shown(push).contains("Welcome"));
    }

    @Test
    public void offlineNotificationsLoadOnRetryOnceOnline() throws Exception {
        Activity events = signIn("ben@mail.example", "ben12345");
        setOnline(false);
        click(events, R.id.notification);
        Activity notifications = next(events);

        // The whole screen is compared: only the title, the message and the button are visible.
        assertEquals("Notifications\nNo internet connection\nRetry\n", shown(notifications));
        setOnline(true);
        click(notifications, R.id.btn_retry);
        waitForText(notifications, "Notifications\nWelcome\n");
    }

    /** The text the screen shows, a line a visible view (as Start writes it). */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Layout at a fixed 1080×1920 gives views their positions before visibleText reads them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringWriter out = new StringWriter();
        Start.visibleText(root, new PrintWriter(out));
        // PrintWriter ends lines with the platform separator; dropping \r lets expected strings
        // use \n everywhere.
        return out.toString().replace("\r", "");
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity).contains(text);
            }
        });
    }

    /** Waits for the image of the stand-in server (a grey square) in the view. */
    static void waitForServerImage(final ImageView view) throws Exception {
        waitFor("the server's image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A placeholder that is not a bitmap, or a bitmap of another colour, keeps the
                // loop polling.
                return view.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF9A9A9A;
            }
        });
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (1,1) inside the view; on the up event, a clickable view posts its click,
        // which idle then runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when online; null when offline leaves no active network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
