/*
 * Checks the profile screen opened from the feed avatar: editing and validating the name, the
 * my-posts and my-agenda pages, pull to refresh, logout and back. Pages are found by fragment
 * class through the support fragment manager. Rows are read by building the first view from a
 * ListView's adapter, and waitForRow polls until the server's reply reaches that row. pull
 * imitates a finger drag with touch events and then ends the refresh animation by reflection, so
 * the page fetches its list again before the test waits on the new rows.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvevex.floridabar.activities.AgendaDetailActivity;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.fragments.FeedFragment;
import com.selvevex.floridabar.fragments.profile.ActivityFragment;
import com.selvevex.floridabar.fragments.profile.AttendingFragment;
import com.selvevex.floridabar.utils.AppConstants;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile: header, name edit, my agenda and my posts, pull to refresh, logout and back. */
public class ProfileTest extends UserFlowTest {

    @Test
    public void editedNameIsSavedAndShown() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("Ben Carter", text(profile, R.id.tv_name));
        assertEquals("Carter Legal", text(profile, R.id.tv_verizon));
        // The name field stays disabled until the edit icon is tapped, which also shows the check
        // icon.
        assertFalse(profile.findViewById(R.id.tv_name).isEnabled());

        click(profile, R.id.edit);
        assertTrue(profile.findViewById(R.id.tv_name).isEnabled());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.check).getVisibility());
        // A lone space gives the empty-first-name toast and a single word gives the
        // empty-last-name toast, so the typed text must hold two parts before the update succeeds.
        type(profile, R.id.tv_name, " ");
        click(profile, R.id.check);
        waitForToast(AppConstants.ERROR_MESSAGE_EMPTY_FIRST_NAME);
        type(profile, R.id.tv_name, "Benjamin");
        click(profile, R.id.check);
        waitForToast(AppConstants.ERROR_MESSAGE_EMPTY_LAST_NAME);
        type(profile, R.id.tv_name, "Benjamin Carter-Lee");
        click(profile, R.id.check);
        waitForToast(AppConstants.UPDATE_PROFILE_SUCCESS);
        // After a successful save, the field is disabled again and the edit icon is back.
        assertFalse(profile.findViewById(R.id.tv_name).isEnabled());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.edit).getVisibility());

        // My posts, fetched again by a pull, carry the name the server now holds.
        pull(page(profile, ActivityFragment.class));
        waitForRow(page(profile, ActivityFragment.class), R.id.recyclerViewnew, "Benjamin Carter-Lee");
    }

    @Test
    public void myAgendaMyPostsRefreshLogoutAndBack() throws Exception {
        final ProfileActivity profile = openProfile();
        waitForRow(page(profile, ActivityFragment.class), R.id.recyclerViewnew, "Ben Carter");
        assertEquals("Great turnout at registration this morning!", row(page(profile, ActivityFragment.class), R.id.recyclerViewnew, R.id.tv_detail));
        // The activity tab selects pager page 1 and shows its underline, view2; the attending tab
        // then shows view1.
        click(profile, R.id.tv_activity);
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.view2).getVisibility());
        click(profile, R.id.tv_attending);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.view1).getVisibility());

        // A row opens its agenda detail; taken off my agenda there, a pull empties the list.
        View attending = page(profile, AttendingFragment.class);
        waitForRow(attending, R.id.recyclerViewnewatt, "Opening Keynote");
        ListView agenda = attending.findViewById(R.id.recyclerViewnewatt);
        // The first row is built from the adapter with a null convertView and clicked directly,
        // which opens the agenda detail.
        agenda.getAdapter().getView(0, null, agenda).performClick();
        Activity detail = next(profile);
        assertTrue(detail instanceof AgendaDetailActivity);
        click(detail, R.id.minus);
        waitForToast("Removed from my agenda");
        pull(attending);
        final ListView list = attending.findViewById(R.id.recyclerViewnewatt);
        waitFor("my agenda emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 0;
            }
        });
        // Once the list has emptied, the spinner must have stopped refreshing.
        assertFalse(((SwipeRefreshLayout) attending.findViewById(R.id.pull_to_refresh)).isRefreshing());

        click(profile, R.id.logout);
        Activity login = next(profile);
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
        // Logout starts the login screen, yet the profile still reacts to its back button, which
        // finishes it.
        click(profile, R.id.img_back);
        assertTrue(profile.isFinishing());
    }

    /** Signs in, opens the event and taps the avatar on the feed. */
    private ProfileActivity openProfile() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        page(home, FeedFragment.class).findViewById(R.id.img_avatar).performClick();
        return (ProfileActivity) next(home);
    }

    /**
     * Returns the root view of the first attached fragment of the given class. It throws
     * AssertionError when none is found, and the result is null if that fragment has no view.
     */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of the first row's view with this id. */
    private static String row(View page, int list, int id) {
        ListView view = page.findViewById(list);
        // getView with a null convertView inflates a new first row from the adapter, whatever the
        // list currently shows on screen.
        return ((TextView) view.getAdapter().getView(0, null, view).findViewById(id)).getText().toString();
    }

    private static void waitForRow(final View page, final int list, final String name) throws Exception {
        waitFor("first row \"" + name + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView view = page.findViewById(list);
                // The adapter and count checks come first, so the poll returns false before data
                // arrives instead of failing with NullPointerException or an out-of-range row.
                return view.getAdapter() != null && view.getAdapter().getCount() > 0 && row(page, list, R.id.tv_name).equals(name);
            }
        });
    }

    /**
     * Drags the page's list down past the refresh distance and lets go, as a finger does. The host
     * runs the spinner's animation but never calls the view's onAnimationEnd, where the layout
     * tells its listener; that call is made here.
     */
    private static void pull(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(R.id.pull_to_refresh);
        // Every event shares the timestamp t. The finger goes down at y 100, moves from 120 to
        // 1100 in steps of 20 (50 moves), and lifts at 1100, a drag of 1000 pixels.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 120; y <= 1100; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1100, 0));
        // The release must already have started refreshing; otherwise the drag did not pass the
        // refresh distance.
        assertTrue(layout.isRefreshing());
        // onAnimationEnd is protected on View, so it is looked up with getDeclaredMethod, made
        // accessible, and invoked on the layout's child at index 1.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(layout.getChildAt(1));
    }
}
