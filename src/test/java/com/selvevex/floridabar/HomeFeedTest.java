/*
 * Exercises the event home screen after sign-in: tab switching, the offline layout and its retry,
 * connectivity snackbars, the feed and the screens it opens, a new post with a picture and an
 * agenda tag, and the comment screen. openHome signs in, opens the first event, enters it and
 * builds HomeActivity from the intent that entry starts. It returns the controller so tests can
 * pause and resume the screen to make it reload. The tests take a new adapter on the feed list as
 * the sign that a load has finished, so they capture the old adapter first and wait until it is
 * replaced. setNetwork switches the active network on the shadow ConnectivityManager.
 */
package com.selvevex.floridabar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvevex.floridabar.activities.CommentActivity;
import com.selvevex.floridabar.activities.FullScreenImage;
import com.selvevex.floridabar.activities.HomeActivity;
import com.selvevex.floridabar.activities.NewFeedCreateActivity;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tabs, connectivity snackbars, the feed, a new post and comments (ben in event 101). */
public class HomeFeedTest extends UserFlowTest {

    @Test
    public void tabsSwitchPagesRetryReloadsAndResumeRefreshesLeaderboard() throws Exception {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Pairs of a view id to tap and the pager index expected after the tap; the loop steps by
        // two, so taps[i] is the id and taps[i + 1] its page, e.g. tapping img_leaderboard must
        // show page 2. The expected pages run 1, 2, 3, 0, 2, 1, 3, 0, so every tap moves to a
        // different page than the one before.
        int[] taps = {R.id.img_agenda, 1, R.id.textView3, 2, R.id.img_more, 3, R.id.textView2, 0,
                R.id.img_leaderboard, 2, R.id.textView, 1, R.id.textView4, 3, R.id.img_feed, 0};
        for (int i = 0; i < taps.length; i += 2) {
            click(home, taps[i]);
            assertEquals(taps[i + 1], pager.getCurrentItem());
        }

        // The layout is looked up once and checked after both retries.
        View retry = offlineLayout(home);
        // With no network, retry must leave the offline layout visible; the previous network is
        // kept so it can be restored.
        NetworkInfo network = setNetwork(null);
        assertTrue(retry.findViewById(R.id.btn_retry).performClick());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The adapter shown now is kept so that waitForFeed can tell when the online retry's
        // reload has replaced it.
        ListAdapter shown = feed(home).getAdapter();
        setNetwork(network);
        shadowOf(getMainLooper()).idle();
        assertTrue(retry.findViewById(R.id.btn_retry).performClick());
        assertEquals(View.GONE, retry.getVisibility());
        waitForFeed(home, shown);

        // Another screen earns ben 15 points and marks the leaderboard; back on home it is reloaded.
        waitForText(home, R.id.tv_points, "25");
        Context app = home.getApplicationContext();
        // The answer goes straight through the API service and blocks on its first result, so the
        // points change on the server without any screen taking part.
        WebManager.getApiServiceInstance(app).submitAnswer(AppPreferenceUtils.getSId(app),
                "101", AppPreferenceUtils.getPId(app), "601", "1950", "2").toBlocking().first();
        // With the flag set, the resume must reload the points (25 + 15 = 40) and clear the flag
        // again.
        AppPreferenceUtils.setLeaderBoardRefresh(app, true);
        controller.pause().resume();
        waitForText(home, R.id.tv_points, "40");
        assertFalse(AppPreferenceUtils.isLeaderBoardRefresh(app));
    }

    @Test
    public void connectivityChangesShowSnackbars() throws Exception {
        HomeActivity home = openHome().get();
        setNetwork(null);
        // Each network change is followed by a CONNECTIVITY_ACTION broadcast so that the screen's
        // receiver reacts to it.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForText(home, R.id.snackbar_text, "Network Not Available");

        // A connected mobile EDGE network must read as a poor connection, while the connected
        // Wi-Fi network below must read as available.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE,
                true, NetworkInfo.State.CONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForText(home, R.id.snackbar_text, "Poor Connection");

        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForText(home, R.id.snackbar_text, "Network Available");
    }

    @Test
    public void feedOpensProfileNewPostCommentsImageAndShowsCacheOffline() throws Exception {
        HomeActivity home = openHome().get();
        ListView list = feed(home);
        assertEquals("Who is joining the ethics session?", rowText(list, 0, R.id.tv_detail));
        assertEquals("Comments (1)", rowText(list, 1, R.id.tv_comment));

        // Each click that starts a screen is checked with started(), which takes the next intent
        // off the shadow's queue, so clicks and started() calls have to stay in the same order.
        click(home, R.id.img_avatar);
        assertEquals(ProfileActivity.class.getName(), started(home).getComponent().getClassName());
        click(home, R.id.plus);
        assertEquals(NewFeedCreateActivity.class.getName(), started(home).getComponent().getClassName());
        // Rows from row() are new views made by the adapter, so performClick runs the adapter's
        // own listeners without any layout pass.
        assertTrue(row(list, 1).findViewById(R.id.tv_comment).performClick());
        Intent comments = started(home);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("701", comments.getStringExtra("feed_id"));
        assertTrue(row(list, 1).findViewById(R.id.img_feed).performClick());
        Activity image = next(home);
        assertTrue(image instanceof FullScreenImage);
        assertTrue(image.getIntent().getStringExtra("img").endsWith("feed_701.png"));

        // Offline, a home screen opened again shows the feed saved by the last load.
        setNetwork(null);
        // A second HomeActivity is built from the same intent, so it is created with no network
        // and has to fall back to the feed saved earlier.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, offlineLayout(offline).getVisibility());
        assertEquals("Great turnout at registration this morning!", rowText(feed(offline), 1, R.id.tv_detail));
    }

    @Test
    public void newPostWithPictureAndAgendaTagShowsInFeed() throws Exception {
        ActivityController<HomeActivity> controller = openHome();
        HomeActivity home = controller.get();
        click(home, R.id.plus);
        Activity post = next(home);

        // Publishing with neither a note nor a picture must be refused with the Image_or_note
        // toast.
        click(post, R.id.publish);
        waitForToast(AppConstants.Image_or_note);
        type(post, R.id.note, "Slides are up");
        // The counter shows the number of characters typed: "Slides are up" has 13.
        assertEquals("13", text(post, R.id.count));

        click(post, R.id.galary);
        // The gallery tap must start an ACTION_PICK for a result; the reply is a file URI to a
        // 60×40 PNG written to a temp file, so the screen has a real image to decode.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, post.findViewById(R.id.imagelayout).getVisibility());
        assertNotNull(((ImageView) post.findViewById(R.id.selectedimg)).getDrawable());
        click(post, R.id.cancel);
        assertEquals(View.GONE, post.findViewById(R.id.imagelayout).getVisibility());

        // CAMERA is granted first so that the camera tap's next result request is the capture
        // intent itself.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(post, R.id.camera);
        ShadowActivity.IntentForResult shot = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture result carries its Bitmap in the "data" extra, the form ACTION_IMAGE_CAPTURE
        // uses for a thumbnail.
        shadowOf(post).receiveResult(shot.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, post.findViewById(R.id.imagelayout).getVisibility());

        click(post, R.id.tv_tag);
        // The agenda dialog appears only after the tag tap's work completes, so the test polls
        // until the latest dialog is an AlertDialog.
        waitFor("agenda list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        ListView agenda = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is the second agenda entry; its title has to become the tag text.
        agenda.performItemClick(null, 1, 1);
        assertEquals("Ethics in Practice", text(post, R.id.tv_tag));

        click(post, R.id.publish);
        waitForToast(AppConstants.ADD_FEED);
        assertTrue(post.isFinishing());

        // The adapter is taken before the resume so waitForFeed waits for the reload, whose first
        // row must be the new post with its picture.
        ListAdapter before = feed(home).getAdapter();
        controller.pause().resume();
        ListView list = waitForFeed(home, before);
        assertEquals("Slides are up", rowText(list, 0, R.id.tv_detail));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_feed).getVisibility());
        assertNotNull(row(list, 3).findViewById(R.id.img_sponsor));
    }

    @Test
    public void commentsListSendAndRefresh() throws Exception {
        HomeActivity home = openHome().get();
        ListView list = feed(home);
        assertTrue(row(list, 1).findViewById(R.id.tv_comment).performClick());
        Activity comments = next(home);
        RecyclerView recycler = (RecyclerView) comments.findViewById(R.id.recyclerView);
        // The comment screen loads on its own, so the test waits for its single existing comment
        // before checking it.
        waitForRows(recycler, 1);
        assertEquals("See you at the keynote.", commentText(recycler, 0));

        // An empty send must be refused with a toast; after a real send the field must be cleared
        // and the new comment appended as the second row.
        click(comments, R.id.send);
        waitForToast("Please type message...");
        type(comments, R.id.et_msg, "Count me in.");
        click(comments, R.id.send);
        waitForToast("Comment posted");
        waitForRows(recycler, 2);
        assertEquals("Count me in.", commentText(recycler, 1));
        assertEquals("", text(comments, R.id.et_msg));

        ListAdapter shown = list.getAdapter();
        // Pulling the home feed must reload it with the comment count raised from 1 to 2.
        pull((SwipeRefreshLayout) home.findViewById(R.id.pull_to_refresh));
        assertEquals("Comments (2)", rowText(waitForFeed(home, shown), 1, R.id.tv_comment));

        RecyclerView.Adapter before = recycler.getAdapter();
        // A pull on the comment screen must install a new adapter that still holds both comments.
        pull((SwipeRefreshLayout) comments.findViewById(R.id.pull_to_refresh));
        waitForRows(recycler, 2);
        assertTrue(before != recycler.getAdapter());
    }

    /** openEvent, keeping the home screen's controller so it can be paused and resumed. */
    private static ActivityController<HomeActivity> openHome() throws Exception {
        Activity events = signIn("ben@mail.example", "ben12345");
        // Row 0 of the event list is the first event; its view screen's enter_event button starts
        // the home screen.
        clickRow((RecyclerView) events.findViewById(R.id.recyclerView), 0);
        Activity eventView = next(events);
        click(eventView, R.id.enter_event);
        ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class, started(eventView)).setup();
        // Passing null as the old adapter makes any adapter at all count as the first load.
        waitForFeed(controller.get(), null);
        return controller;
    }

    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the last action started no activity.
        assertNotNull(intent);
        return intent;
    }

    /** Sets the active network (null: none); returns the one before. */
    private static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    /** The home screen's own offline layout (the agenda page has one under the same id). */
    private static View offlineLayout(Activity home) {
        ViewGroup root = (ViewGroup) home.findViewById(R.id.root_layout);
        // Relies on the home screen's offline layout being the last child of root_layout.
        return root.getChildAt(root.getChildCount() - 1);
    }

    private static ListView feed(Activity home) {
        return (ListView) home.findViewById(R.id.recyclerViewnew);
    }

    /** Waits until the feed list shows an adapter other than {@code old}. */
    private static ListView waitForFeed(Activity home, final ListAdapter old) throws Exception {
        final ListView list = feed(home);
        waitFor("the feed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != old;
            }
        });
        return list;
    }

    /** A row of the list as the list draws it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row on every call, so a row is never
        // reused between calls.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String commentText(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly reads any position's text whether or not the
        // RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_comment)).getText().toString();
    }

    /** Waits, as time passes, until the first view of this id shows the value. */
    private static void waitForText(final Activity activity, final int id, final String value) throws Exception {
        waitFor("\"" + value + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances the main looper's clock by 100 ms, so delayed work such as
                // snackbars runs between checks.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                return value.equals(text(activity, id));
            }
        });
    }

    /** Drags down from the top of the layout as a finger does, then lets the spinner settle. */
    private static void pull(SwipeRefreshLayout layout) {
        // Every event shares the timestamp t; the finger goes down at y 10, moves in 80 px steps
        // from 40 to 1000 (13 moves) and lifts at 1000.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 1000; y += 80) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // One second of looper time lets the release animation run before it is ended by hand.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs view animations itself and never calls View.onAnimationEnd, where a
        // device ends the spinner's move and the layout calls its refresh listener.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
        // Draining the looper runs any work the refresh listener posted.
        shadowOf(getMainLooper()).idle();
    }
}
