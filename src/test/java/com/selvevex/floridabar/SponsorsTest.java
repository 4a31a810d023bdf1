/*
 * Covers the sponsors list opened from an event's More tab and the detail screen behind each row,
 * against the stub server. The list loads ten rows, appends two more at its end, filters by search
 * text and reloads on a pull. The detail shows links and a code block chosen by each sponsor's
 * flags, and a correct code adds points once. Stopping the server checks that failed requests
 * close their spinner and toast, and a dropped network shows the list last loaded online.
 */
package com.selvevex.floridabar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvevex.floridabar.activities.SponsorDetailActivity;
import com.selvevex.floridabar.fragments.LeaderBoardFragment;
import com.selvevex.floridabar.models.sponsors.Sponsor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SponsorsTest extends UserFlowTest {

    @Test
    public void sponsorsListSearchMoreRefreshAndFailures() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        Activity sponsors = openSponsors(home);
        RecyclerView list = (RecyclerView) sponsors.findViewById(R.id.recyclerView);
        waitForReplies();
        // The first page holds ten sponsors and twelve exist in all, so the second page adds two.
        waitForRows(list, 10);
        assertEquals("Gold Title Co", rowName(list, 0));

        // A search for "bank" keeps two rows, and clearing the text brings back the whole first
        // page rather than the filtered set.
        type(sponsors, R.id.searchedit, "bank");
        waitForRows(list, 2);
        assertEquals("Granite Bank", rowName(list, 1));
        type(sponsors, R.id.searchedit, "");
        waitForRows(list, 10);

        loadMore(list);

        // After a reload, load more reaches the last sponsors again
        pull((SwipeRefreshLayout) sponsors.findViewById(R.id.pull_to_refresh));
        // The reload replaces the twelve rows with the first page, so paging must start over from
        // the second page.
        waitForRows(list, 10);
        loadMore(list);

        list.scrollBy(0, -5000);
        clickRow(list, 1);
        Activity detail = next(sponsors);
        // The detail receives the whole Sponsor object under the "sponsor_id" extra; row 1's has
        // id 402.
        assertEquals(402, ((Sponsor) detail.getIntent().getSerializableExtra("sponsor_id")).getId());
        AgendaTest.resume(sponsors);
        // Back on the list it shows ten rows again, so a return from a detail reloads it and
        // paging starts over.
        waitForRows(list, 10);
        loadMore(list);

        // A detail left before its reply stays as it was
        list.scrollBy(0, -5000);
        clickRow(list, 0);
        // Builds the detail from the started intent and runs it through its whole life at once, so
        // its reply can only arrive after it is destroyed.
        Activity left = Robolectric.buildActivity(SponsorDetailActivity.class, shadowOf(sponsors).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy().get();
        waitForReplies();
        shadowOf(getMainLooper()).idle();
        assertEquals("", text(left, R.id.tv_name));

        // Requests that fail close their spinner and say the network is down
        clickRow(list, 0);
        Activity gold = next(sponsors);
        waitForReplies();
        type(gold, R.id.et_code, "gold25");
        // Stopping the server after the detail has loaded makes only the code submission fail.
        server.stop();
        click(gold, R.id.btn_submit);
        waitForToast("Network Not Available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        clickRow(list, 1);
        next(sponsors);
        waitForToast("Network Not Available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // Opening the list anew fails on its first page, while the earlier list stays open below
        // for the load-more check.
        openSponsors(home);
        waitForToast("Network Not Available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failed load more hides its bar, and the next scroll asks again
        final View progress = sponsors.findViewById(R.id.progress);
        // The still-open list is scrolled to its end, and its load more fails against the stopped
        // server.
        list.scrollBy(0, 5000);
        waitFor("load more to fail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return progress.getVisibility() == View.GONE;
            }
        });
        // A new server knows no session, so it answers 401
        server = AppServer.start();
        // The list already sits at its end, so a further downward scroll alone would not move it;
        // scrolling up first lets the downward scroll reach the end again and ask for the next
        // page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        waitForToast("Session expired, please login again");
    }

    @Test
    public void offlineSponsorsComeFromTheCache() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        // Kept so the online state can be restored after the offline open.
        NetworkInfo online = cm.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        RecyclerView list = (RecyclerView) openSponsors(home).findViewById(R.id.recyclerView);
        // With no active network before any load has succeeded, the list gets no adapter at all.
        assertEquals(null, list.getAdapter());

        network.setActiveNetworkInfo(online);
        waitForRows((RecyclerView) openSponsors(home).findViewById(R.id.recyclerView), 10);
        // Offline again after one successful load, the list is filled from what that load stored.
        network.setActiveNetworkInfo(null);
        Activity sponsors = openSponsors(home);
        list = (RecyclerView) sponsors.findViewById(R.id.recyclerView);
        waitForRows(list, 10);
        assertEquals("Harbor Translation", rowName(list, 9));
        // Offline, scrolling to the end neither shows the load-more bar nor adds rows.
        list.scrollBy(0, 5000);
        assertEquals(View.GONE, sponsors.findViewById(R.id.progress).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void sponsorDetailShowsLinksAndTheCodeBlockByFlags() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        // With CALL_PHONE granted, the phone button starts an activity whose data is the tel:
        // address, which opened reads back.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity gold = openSponsor(home, 0);
        assertEquals("Gold Title Co", text(gold, R.id.tv_name));
        assertEquals("Title insurance.", text(gold, R.id.tv_description));
        // The first sponsor shows the code entry and hides the label, the second the reverse, and
        // the third hides the whole code block.
        assertEquals(View.GONE, gold.findViewById(R.id.img_twitter).getVisibility());
        assertEquals(View.VISIBLE, gold.findViewById(R.id.codeLayout).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.lableLayout).getVisibility());
        assertEquals("tel:555-0401", opened(gold, R.id.btn_phone));
        assertEquals("https://goldtitle.example", opened(gold, R.id.btn_visit_website));
        assertEquals("https://fb.example/goldtitle", opened(gold, R.id.img_facebook));
        assertEquals("http://linkedin.example/goldtitle", opened(gold, R.id.img_soc));

        Activity silver = openSponsor(home, 1);
        assertEquals(View.GONE, silver.findViewById(R.id.btn_phone).getVisibility());
        assertEquals(View.VISIBLE, silver.findViewById(R.id.lableLayout).getVisibility());
        assertEquals(View.GONE, silver.findViewById(R.id.codeLayout).getVisibility());

        Activity atlas = openSponsor(home, 2);
        assertEquals(View.GONE, atlas.findViewById(R.id.codeMainlayout).getVisibility());
    }

    @Test
    public void sponsorCodeIsAcceptedOnceWithItsPoints() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        Activity gold = openSponsor(home, 0);
        click(gold, R.id.btn_submit);
        // An empty code is caught on the screen with a field error, before any request.
        assertEquals("Please enter answer", ((EditText) gold.findViewById(R.id.et_code)).getError().toString());

        type(gold, R.id.et_code, "GOLD52");
        click(gold, R.id.btn_submit);
        waitForToast("Invalid code, please try again");

        gold = openSponsor(home, 0);
        type(gold, R.id.et_code, "gold25");
        click(gold, R.id.btn_submit);
        waitForToast("Congratulations!!! Your points have been added to the leaderboard.");
        assertTrue(gold.isFinishing());

        gold = openSponsor(home, 0);
        // Once accepted, the same sponsor shows the label instead of the code entry, so a code is
        // taken only once.
        assertEquals(View.VISIBLE, gold.findViewById(R.id.lableLayout).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.codeLayout).getVisibility());

        click(home, R.id.img_leaderboard);
        // The leaderboard is the third fragment the home screen's fragment manager holds after its
        // tab is tapped.
        Fragment board = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(2);
        assertTrue(board instanceof LeaderBoardFragment);
        final TextView points = (TextView) board.getView().findViewById(R.id.tv_points);
        assertEquals("25", points.getText().toString());
        pull((SwipeRefreshLayout) board.getView().findViewById(R.id.pull_to_refresh));
        waitFor("50 points", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return points.getText().toString().equals("50");
            }
        });
    }

    private static Activity openSponsors(Activity home) throws Exception {
        click(home, R.id.img_more);
        click(home, R.id.ll_sponsors);
        return next(home);
    }

    private static Activity openSponsor(Activity home, int row) throws Exception {
        final Activity sponsors = openSponsors(home);
        clickRow((RecyclerView) sponsors.findViewById(R.id.recyclerView), row);
        final Activity detail = next(sponsors);
        // The name fills in only when the detail's reply arrives, so a non-empty name means the
        // screen is loaded.
        waitFor("sponsor detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_name).length() > 0;
            }
        });
        return detail;
    }

    /** Taps a view and returns the address of the page or number it hands to another app. */
    private static String opened(Activity activity, int id) {
        click(activity, id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getDataString();
    }

    /** Scrolls to the end of the first page: the second page is appended. */
    private static void loadMore(RecyclerView list) throws Exception {
        list.scrollBy(0, 5000);
        waitForRows(list, 12);
        assertEquals("Juniper Printing", rowName(list, 11));
    }

    private static String rowName(RecyclerView list, int position) {
        // Binds a fresh holder of view type 0 at the position instead of reading an on-screen
        // child, so rows scrolled out of view, such as row 11, can still be read.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Drags a finger down the list, as a pull to refresh. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, moves in steps of 50 from y 60 to 960, and lifts at y
        // 1000, each event timed y milliseconds after the first.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Lets a second of main-thread time pass so the spinner's animation can finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation out but skips View.onAnimationEnd, which the
        // framework calls at its end and which starts the refresh.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof RecyclerView)) {
                end.invoke(layout.getChildAt(i));
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
