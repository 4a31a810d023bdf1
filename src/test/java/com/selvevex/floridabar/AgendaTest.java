/*
 * Robolectric user-flow tests of an event's agenda tab: loading offline and retrying, falling back
 * to cached rows, the detail screen, adding to and removing from my agenda, failed requests,
 * check-in codes and surveys. Each test signs in and opens screens with helpers inherited from
 * UserFlowTest, against the server it holds in server. The tests then find views and click them,
 * and poll with waitFor until asynchronous replies are shown. The tests rely on the seeded order
 * of the four agenda rows: row 0 is the keynote, row 1 is "Ethics in Practice" and row 3 is
 * "Technology Panel". The helpers at the end wait for rows, find a fragment's view by type, replay
 * a resume and switch the simulated network.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.selvevex.floridabar.activities.AgendaDetailActivity;
import com.selvevex.floridabar.activities.EnterCodeActivity;
import com.selvevex.floridabar.activities.SpeakerDetailActivity;
import com.selvevex.floridabar.activities.TakeSurveyActivity;
import com.selvevex.floridabar.activities.WebViewActivity;
import com.selvevex.floridabar.fragments.DynamicFrag;
import com.selvevex.floridabar.fragments.LeaderBoardFragment;
import com.selvevex.floridabar.models.agenda.AgendaList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgendaTest extends UserFlowTest {

    /**
     * Package-visible so that other tests can wait for the same toast; both a check-in code and a
     * survey submission end with it.
     */
    static final String POINTS_ADDED = "Congratulations!!! Your points have been added to the leaderboard.";

    @Test
    public void agendaTabRetriesAndFallsBackToItsCacheOffline() throws Exception {
        Activity events = signIn("ben@mail.example", "ben12345");
        clickRow((RecyclerView) events.findViewById(R.id.recyclerView), 0);
        Activity eventView = next(events);
        // Goes offline before entering the event and keeps the previous network, so that the same
        // object can be restored later.
        NetworkInfo network = online(null);
        click(eventView, R.id.enter_event);
        Activity home = next(eventView);
        View page = page(home, DynamicFrag.class);
        // Nothing has been loaded yet and no network is active, so the tab shows its no-network
        // layout instead of rows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_network).getVisibility());

        online(network);
        // Retry reloads the tab once the network is back; row 1 is the second of the four rows
        // that rows waits for.
        assertTrue(page.findViewById(R.id.btn_retry).performClick());
        View row = rows(page).getChildAt(1);
        assertEquals("Ethics in Practice 10:30 AM - 12:00 PM Room B",
                text(row, R.id.tv_name) + " " + text(row, R.id.tv_time) + " " + text(row, R.id.tv_location));
        assertTrue(row.performClick());
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The row's click passes the item's id and the serialized item itself to the detail
        // screen.
        assertEquals(502, detail.getIntExtra("agenda__id", 0));
        assertEquals("Ethics in Practice", ((AgendaList) detail.getSerializableExtra("agenda_detail")).getName());

        // Entering the event offline a second time shows the rows stored during the earlier online
        // load, and the no-network layout stays hidden.
        online(null);
        click(eventView, R.id.enter_event);
        page = page(next(eventView), DynamicFrag.class);
        assertEquals("Technology Panel", text(rows(page).getChildAt(3), R.id.tv_name));
        assertEquals(View.GONE, page.findViewById(R.id.layout_no_network).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agendaDetailShowsTheItemItsPeopleLinksAndDocuments() throws Exception {
        final Activity detail = openItem(openEvent("ben@mail.example", "ben12345", 0), 0);
        // The four fields are compared as one string, so a failure shows all of them at once.
        assertEquals("Opening Keynote 09:00 AM - 10:00 AM Main Hall Gold Title Co", text(detail, R.id.tv_address) + " " + text(detail, R.id.tv_date) + " "
                + text(detail, R.id.tv_location) + " " + text(detail, R.id.tv_sponcers));
        assertEquals("The year ahead for the profession.", text(detail, R.id.description).trim());
        final ViewGroup attendees = (ViewGroup) detail.findViewById(R.id.linearimagelayout);
        assertEquals(5, attendees.getChildCount());
        assertEquals("+ 1", text(detail, R.id.tv_count));
        // Served images are opaque grey squares, unlike the orange and the round placeholders.
        waitFor("images from the detail's paths", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // pixel returns 0 while an image is not yet a bitmap, so the loop keeps polling
                // until both the header and the first attendee have loaded from the server.
                return pixel(detail.findViewById(R.id.headerImage)) == 0xFF9A9A9A
                        && pixel(attendees.getChildAt(0).findViewById(R.id.dy_img)) == 0xFF9A9A9A;
            }
        });

        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent started by the click just before it.
        clickRow((RecyclerView) detail.findViewById(R.id.registerLinkView), 0);
        assertEquals("https://register.example/keynote-lunch", shadowOf(detail).getNextStartedActivity().getStringExtra("Content_url"));
        clickRow((RecyclerView) detail.findViewById(R.id.agendaDocumentsView), 0);
        assertEquals("https://docs.example/keynote.pdf", shadowOf(detail).getNextStartedActivity().getStringExtra("Content_url"));
        RecyclerView speakers = (RecyclerView) detail.findViewById(R.id.speakerView);
        clickRow(speakers, 1);
        // Row 1 of the speakers list must be bound to the second speaker, and tapping it opens
        // that speaker's detail screen.
        assertEquals("Henry Ito", text(speakers.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertTrue(next(detail) instanceof SpeakerDetailActivity);
    }

    @Test
    public void plusAddsToMyAgendaWithTheCalendarAndMinusRemovesIt() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        Activity detail = openItem(home, 1);
        // Plus starts an ACTION_EDIT calendar intent before the server confirms the addition with
        // a toast.
        click(detail, R.id.plus);
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Ethics in Practice", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The item runs from 10:30 to 12:00, which is 90 minutes, or 5,400,000 ms between the end
        // and begin extras.
        assertEquals(90 * 60 * 1000, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertFalse(calendar.hasExtra(CalendarContract.Events.RRULE));
        waitForToast("Added to my agenda");

        // Each reopening reads the item again: after the add, plus is hidden; after minus removes
        // the item, plus is shown again.
        detail = openItem(home, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.plus).getVisibility());
        click(detail, R.id.minus);
        waitForToast("Removed from my agenda");
        assertEquals(View.VISIBLE, openItem(home, 1).findViewById(R.id.plus).getVisibility());
    }

    @Test
    public void plusStillAddsToMyAgendaWhenTheStartTimeHasNoMilliseconds() throws Exception {
        // Replaces the running server with one whose seed gives this item's start time without
        // milliseconds, to check that the app parses both forms.
        server.stop();
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("2025-06-18T10:30:00.000Z", "2025-06-18T10:30:00Z").getBytes(StandardCharsets.UTF_8));
        // The server reads its seed path from this property when it starts; clearing it in finally
        // keeps later servers on the default seed even if start throws.
        System.setProperty("stubserver.seed", seed.toString());
        try {
            server = AppServer.start();
        } finally {
            System.clearProperty("stubserver.seed");
        }
        click(openItem(openEvent("ben@mail.example", "ben12345", 0), 1), R.id.plus);
        waitForToast("Added to my agenda");
    }

    @Test
    public void requestsThatCannotReachTheServerCloseTheSpinnerAndUndoTheIcons() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        final Activity keynote = openItem(home, 0);
        final Activity panel = openItem(home, 3);
        // Both screens are opened while the server is up; only the requests made after server.stop
        // below fail.
        waitForReplies();
        server.stop();
        // A fresh detail screen for the keynote sends its load request to the stopped server; its
        // spinner must still close.
        spinnerGone(Robolectric.buildActivity(AgendaDetailActivity.class, keynote.getIntent()).setup().get());
        // The panel is not in my agenda and the keynote is, so a failed add leaves plus visible
        // and a failed remove leaves minus visible.
        click(panel, R.id.plus);
        spinnerGone(panel);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.plus).getVisibility());
        click(keynote, R.id.minus);
        spinnerGone(keynote);
        assertEquals(View.VISIBLE, keynote.findViewById(R.id.minus).getVisibility());
        click(keynote, R.id.btn_takesurvey);
        waitForToast("Network Not Available");
        spinnerGone(keynote);
    }

    @Test
    public void checkInCodeRefusesEmptyAndWrongCodesAndCountsOnce() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        Activity detail = openItem(home, 1);
        // Until a check-in code is accepted, the survey button is disabled.
        assertFalse(detail.findViewById(R.id.btn_takesurvey).isEnabled());
        click(detail, R.id.btn_entercode);
        Activity code = next(detail);
        assertTrue(code instanceof EnterCodeActivity);
        // An empty code is refused on the field, with an error, before any request; a wrong code
        // draws a toast and leaves the screen open.
        click(code, R.id.btn_submit);
        assertEquals("Please enter code", ((TextView) code.findViewById(R.id.et_code)).getError().toString());
        type(code, R.id.et_code, "KEYNOTE");
        click(code, R.id.btn_submit);
        waitForToast("Invalid code, please try again");
        assertFalse(code.isFinishing());

        submit(home, code, "ETHICS");
        // The accepted code raises the leaderboard total to 40; afterwards the code button is
        // hidden and the survey is enabled.
        points(home, "40");
        detail = openItem(home, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_entercode).getVisibility());
        assertTrue(detail.findViewById(R.id.btn_takesurvey).isEnabled());
    }

    @Test
    public void surveyWithoutALinkIsTakenInTheApp() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        Activity detail = openItem(home, 1);
        click(detail, R.id.btn_entercode);
        submit(home, next(detail), "ETHICS");
        detail = openItem(home, 1);
        click(detail, R.id.btn_takesurvey);
        Activity survey = next(detail);
        assertTrue(survey instanceof TakeSurveyActivity);
        assertEquals("Ethics in Practice", text(survey, R.id.tv_name));
        // The survey screen has no code field, so null skips typing; the survey adds 5 points,
        // taking the total from 40 to 45.
        submit(home, survey, null);
        points(home, "45");
        assertEquals(View.GONE, openItem(home, 1).findViewById(R.id.btn_takesurvey).getVisibility());
    }

    @Test
    public void surveyWithALinkOpensItOnTheServersCongratulation() throws Exception {
        Activity detail = openItem(openEvent("ben@mail.example", "ben12345", 0), 0);
        click(detail, R.id.btn_takesurvey);
        Activity web = next(detail);
        assertTrue(web instanceof WebViewActivity);
        // The keynote's survey has a link, so it opens in a WebView at that address, and the
        // detail hides its survey button at once.
        assertEquals("https://survey.example/keynote", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_takesurvey).getVisibility());
    }

    /** Types the code (if any), submits, and is back on the home screen once the points are added. */
    private static void submit(Activity home, Activity screen, String code) throws Exception {
        if (code != null) {
            // Typing happens only when a code is given; survey screens submit without one.
            type(screen, R.id.et_code, code);
        }
        click(screen, R.id.btn_submit);
        waitForToast(POINTS_ADDED);
        // The screen closes itself after the points are added; resume then replays the return to
        // home so that home reloads its data.
        assertTrue(screen.isFinishing());
        resume(home);
    }

    /** Waits for the leaderboard header to show my points. */
    static void points(Activity home, final String points) throws Exception {
        final View page = page(home, LeaderBoardFragment.class);
        waitFor(points + " points", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact string comparison, so "40" does not match "140".
                return points.equals(text(page, R.id.tv_points));
            }
        });
    }

    /** Waits for the screen's progress spinner to close. */
    static void spinnerGone(final Activity activity) throws Exception {
        waitFor("the spinner to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The spinner is a private field of the activity, read by reflection; its name
                // must match the activity's field.
                return !((KProgressHUD) ReflectionHelpers.getField(activity, "mProgressDialog")).isShowing();
            }
        });
    }

    /** Taps a row of the agenda tab and waits for the detail screen to show the item. */
    private static Activity openItem(Activity home, int row) throws Exception {
        // Clears Robolectric's record of earlier toasts, so a later toast check cannot match a
        // toast from a previous screen.
        ShadowToast.reset();
        // Switches home to the agenda tab before the row is clicked.
        click(home, R.id.img_agenda);
        assertTrue(rows(page(home, DynamicFrag.class)).getChildAt(row).performClick());
        final Activity detail = next(home);
        waitFor("the agenda detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty address means the detail has not bound its data yet.
                return text(detail, R.id.tv_address).length() > 0;
            }
        });
        return detail;
    }

    /** Waits for the four agenda rows of the tab. */
    private static ListView rows(View page) throws Exception {
        // The id reads like a RecyclerView, but the view is a ListView.
        final ListView list = (ListView) page.findViewById(R.id.recyclerViewnew);
        waitFor("agenda rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A ListView creates child views only during layout, so each poll lays it out
                // again; on a 1080×1920 area all four rows fit.
                lay(list);
                return list.getChildCount() == 4;
            }
        });
        return list;
    }

    /** Lays the list out on a whole screen, so that all its rows are shown. */
    static void lay(View list) {
        // EXACTLY specs fix the size whatever the parent would allow.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The view of the page (fragment) of this type: pages repeat view ids, so look inside one. */
    static View page(Activity activity, Class<? extends Fragment> type) {
        // The cast requires an AppCompatActivity; a missing page fails with the fragment type's
        // name.
        View page = page(((AppCompatActivity) activity).getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName(), page);
        return page;
    }

    private static View page(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Searches depth first: a fragment of the type gives its view, and any other fragment
            // is searched through its child fragments. A matching fragment with no view yet gives
            // null, and the search goes on.
            View page = type.isInstance(fragment) ? fragment.getView() : page(fragment.getChildFragmentManager(), type);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The user comes back to this screen from the one it opened. */
    static void resume(Activity activity) {
        // Instrumentation is a private field of Activity; pausing, then resuming, runs the
        // screen's onResume code, and idle runs the tasks it posts.
        Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the active network (null: offline) and returns the one it replaces. */
    private static NetworkInfo online(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        // Passing null leaves no active network, which the app reads as offline.
        shadowOf(cm).setActiveNetworkInfo(network);
        return before;
    }

    private static int pixel(View view) {
        Object image = ((ImageView) view).getDrawable();
        // A placeholder that is not a BitmapDrawable gives 0, which never equals the grey value
        // that the callers wait for.
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getPixel(0, 0) : 0;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
