/*
 * Exercises the People screen's three pages (exhibitors, speakers, attendees), speaker and
 * exhibitor details, exhibitor code redemption and notes on an exhibitor, in Robolectric against
 * the stub server. Tests reach People through openPeople, which signs in, opens the first event,
 * taps More then People, and waits until the exhibitor rows appear. The network is cut either
 * through the ConnectivityManager shadow or by stopping the server, to check stored lists, retry,
 * failed sends and kept codes. List contents are compared as the visible texts of a RecyclerView
 * joined by spaces, which rows and texts gather after forcing a measure and layout. waitForRows
 * and waitForText poll that text through the inherited waitFor.
 */
package com.selvevex.floridabar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvevex.floridabar.activities.PeopleActivity;
import com.selvevex.floridabar.activities.ProfileActivity;
import com.selvevex.floridabar.fragments.message.UsersFragment;
import com.selvevex.floridabar.fragments.people.ExhibitorsFragment;
import com.selvevex.floridabar.fragments.people.SpeakersFragment;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** People: the three pages, speaker and exhibitor detail with its code, and the notes on an exhibitor. */
public class PeopleTest extends UserFlowTest {

    /**
     * These are expected row texts in the form rows returns. waitForRows matches them as a prefix,
     * while assertEquals on rows needs the whole text.
     */
    private static final String EXHIBITORS = "CaseFile Pro LexResearch Court Reporters Inc";
    private static final String SPEAKERS = "Grace Holt Supreme Court Henry Ito Ito Law Irene Jones Bar Ethics Dept Jack Kim DataSafe";

    /**
     * Tab taps switch the pager page, and a search filters only the page on screen. The exhibitors
     * page keeps its full list while the speakers page is searched for "ito".
     */
    @Test
    public void peoplePagesSearchAndProfile() throws Exception {
        PeopleActivity people = openPeople();
        waitForReplies();
        assertTab(people, 0);
        click(people, R.id.rl_speakers);
        assertTab(people, 1);
        type(people, R.id.searchedit, "ito");
        waitForRows(list(people, SpeakersFragment.class), "Henry Ito Ito Law");
        assertEquals(EXHIBITORS, rows(list(people, ExhibitorsFragment.class)));

        // On attendees, the search field starts over: the full list shows first, then typing "dan"
        // narrows it to one row.
        click(people, R.id.rl_attendees);
        assertTab(people, 2);
        waitForRows(list(people, UsersFragment.class), "Chloe Diaz Dan Evans");
        type(people, R.id.searchedit, "dan");
        waitForRows(list(people, UsersFragment.class), "Dan Evans");

        // The attendee avatar starts the profile screen, and the arrow finishes People.
        click(people, R.id.img_avatar);
        assertEquals(ProfileActivity.class.getName(), shadowOf(people).getNextStartedActivity().getComponent().getClassName());
        click(people, R.id.img_arrow);
        assertTrue(people.isFinishing());
    }

    @Test
    public void offlinePeopleShowsStoredListsAndRetry() throws Exception {
        PeopleActivity people = openPeople();
        // Speakers are loaded online first; the offline open below is expected to show these same
        // rows.
        waitForRows(list(people, SpeakersFragment.class), SPEAKERS);
        // The current network info is saved so it can be restored later to bring the network back
        // for the retry.
        NetworkInfo online = connectivity(people).getActiveNetworkInfo();
        shadowOf(connectivity(people)).setActiveNetworkInfo(null);
        // The extra page "1" opens the new People screen on the speakers tab, as assertTab checks
        // below.
        people.startActivity(new Intent(people, PeopleActivity.class).putExtra("page", "1"));
        people = (PeopleActivity) next(people);
        assertEquals(View.VISIBLE, people.findViewById(R.id.layout_no_network).getVisibility());
        assertTab(people, 1);
        assertEquals(SPEAKERS, rows(list(people, SpeakersFragment.class)));
        assertEquals(EXHIBITORS, rows(list(people, ExhibitorsFragment.class)));

        // Retry starts the screen over only once the network is back.
        click(people, R.id.btn_retry);
        assertFalse(people.isDestroyed());
        shadowOf(connectivity(people)).setActiveNetworkInfo(online);
        click(people, R.id.btn_retry);
        assertTrue(people.isDestroyed());
    }

    /**
     * The speaker detail shows the name, company, description and one agenda item. Its links start
     * intents with the expected data, and the finish button returns to People on the speakers tab.
     */
    @Test
    public void speakerDetailLinksAgendaAndBack() throws Exception {
        PeopleActivity people = openPeople();
        click(people, R.id.rl_speakers);
        clickRow(list(people, SpeakersFragment.class), 0);
        Activity speaker = next(people);
        waitForText(speaker, R.id.tv_name, "Grace Holt");
        assertEquals("Supreme Court", text(speaker, R.id.tv_company));
        assertEquals("Justice and author.", text(speaker, R.id.tv_description));
        ListView agenda = speaker.findViewById(R.id.agendasList);
        assertEquals(1, agenda.getAdapter().getCount());
        // getView with a null convertView builds the first agenda row straight from the adapter,
        // without relying on the list's layout.
        assertEquals("Opening Keynote", ((TextView) agenda.getAdapter().getView(0, null, agenda).findViewById(R.id.tv_name)).getText().toString());

        assertEquals("https://holt.example", opened(speaker, R.id.btn_visit_website).getDataString());
        assertEquals("https://x.example/holt", opened(speaker, R.id.img_twitter).getDataString());
        // A null intent means the Facebook tap started nothing for this speaker.
        assertNull(opened(speaker, R.id.img_facebook));
        // CALL_PHONE is granted before the phone tap, and the test expects ACTION_DIAL with the
        // tel: number.
        shadowOf(speaker.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent dial = opened(speaker, R.id.btn_phone);
        // Action and data are joined into one string so that a single assertion covers both.
        assertEquals(Intent.ACTION_DIAL + " tel:555-0111", dial.getAction() + " " + dial.getDataString());

        click(speaker, R.id.img_finish);
        assertTab(next(speaker), 1);
    }

    @Test
    public void exhibitorDetailAndCode() throws Exception {
        PeopleActivity people = openPeople();
        clickRow(list(people, ExhibitorsFragment.class), 0);
        // peekNextStartedActivity reads the intent without removing it, so next(people) can still
        // open that detail. The exhibitor travels as a Serializable extra.
        assertEquals("CaseFile Pro", ((Exhibitor) shadowOf(people).peekNextStartedActivity().getSerializableExtra("exhibitor_detail")).getCompanyName());
        final Activity detail = next(people);
        waitForText(detail, R.id.tv_name, "CaseFile Pro");
        waitFor("the exhibitor's image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) detail.findViewById(R.id.background_img)).getDrawable() != null;
            }
        });
        // The image base path must end in the stub host suffix, port 3680 and the uploads folder.
        assertTrue(AppConstants.Exhibitor_IMAGE_PATH.endsWith(".example:3680/uploads/"));
        assertEquals("Booth 12 555-0311", text(detail, R.id.tv_location) + " " + text(detail, R.id.contactBooth));
        assertEquals(View.GONE, detail.findViewById(R.id.img_facebook).getVisibility());
        assertEquals("https://casefile.example", opened(detail, R.id.btn_visit_website).getDataString());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:555-0301", opened(detail, R.id.btn_phone).getDataString());

        // The code form is tried three ways: empty gives the enterCode toast, "BOOTH7" is
        // rejected, and "booth12" earns the points.
        click(detail, R.id.btn_submit);
        waitForToast(detail.getString(R.string.enterCode));
        type(detail, R.id.ecode, "BOOTH7");
        click(detail, R.id.btn_submit);
        waitForToast("Invalid code, please try again");
        type(detail, R.id.ecode, "booth12");
        click(detail, R.id.btn_submit);
        waitForToast("Congratulations!!! Your points have been added to the leaderboard.");

        // Back on People and opened again, the redeemed code is no longer offered.
        people = (PeopleActivity) next(detail);
        waitForRows(list(people, ExhibitorsFragment.class), EXHIBITORS);
        clickRow(list(people, ExhibitorsFragment.class), 0);
        Activity again = next(people);
        waitForText(again, R.id.tv_name, "CaseFile Pro");
        // When the exhibitor is opened again, its code form is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.code_lay).getVisibility());
    }

    @Test
    public void offlineExhibitorCodeIsKept() throws Exception {
        PeopleActivity people = openPeople();
        // Row 1 is the second exhibitor, whose Facebook icon does start an intent.
        clickRow(list(people, ExhibitorsFragment.class), 1);
        Activity detail = next(people);
        waitForText(detail, R.id.tv_name, "LexResearch");
        assertEquals("https://fb.example/lex", opened(detail, R.id.img_facebook).getDataString());

        // A send that fails on the way closes the spinner, says so and keeps the code to send again.
        server.stop();
        type(detail, R.id.ecode, "BOOTH7");
        click(detail, R.id.btn_submit);
        waitForSpinnerToClose();
        waitForToast(AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
        assertEquals("BOOTH7", text(detail, R.id.ecode));

        // No answer is stored before the offline submit. Afterwards the field is cleared and
        // exactly one stored entry holds the code.
        assertNull(AppPreferenceUtils.getStoreAns(detail));
        shadowOf(connectivity(detail)).setActiveNetworkInfo(null);
        type(detail, R.id.ecode, "BOOTH7");
        click(detail, R.id.btn_submit);
        assertEquals("", text(detail, R.id.ecode));
        assertEquals(1, AppPreferenceUtils.getStoreAns(detail).size());
        // The stored answers are serialized with Gson so the code can be checked as a JSON field.
        assertTrue(new com.google.gson.Gson().toJson(AppPreferenceUtils.getStoreAns(detail)).contains("\"code\":\"BOOTH7\""));
    }

    @Test
    public void detailsThatCannotLoadCloseTheSpinnerAndIgnoreTaps() throws Exception {
        PeopleActivity people = openPeople();
        click(people, R.id.rl_speakers);
        waitForRows(list(people, SpeakersFragment.class), SPEAKERS);
        // Speakers are loaded before the server stops, so only the detail fetches fail.
        server.stop();
        // With the permission granted, a null result from the phone tap comes from the screen
        // itself and not from a missing permission.
        shadowOf(people.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // An exhibitor's detail, then a speaker's (whose social icons show too): no tap opens anything.
        int[] taps = {R.id.btn_visit_website, R.id.btn_phone, R.id.img_soc, R.id.img_twitter, R.id.img_facebook};
        // Page 0 opens the first exhibitor and page 1 the first speaker.
        for (int page = 0; page < 2; page++) {
            // Toasts are reset so that waitForToast matches this detail's toast and not the
            // previous one.
            ShadowToast.reset();
            clickRow(list(people, page == 0 ? ExhibitorsFragment.class : SpeakersFragment.class), 0);
            Activity detail = next(people);
            waitForSpinnerToClose();
            waitForToast(AppConstants.MESSAGE_NETWORK_NOT_AVAILABLE);
            // For exhibitors only the first two taps, website and phone, are tried; for speakers
            // all five are.
            for (int i = 0; i < (page == 0 ? 2 : taps.length); i++) {
                assertNull(opened(detail, taps[i]));
            }
        }
    }

    @Test
    public void speakersWhenNoneAreShownYet() throws Exception {
        // As when the app starts: no speakers page has made its (static) adapter yet.
        Field adapter = SpeakersFragment.class.getDeclaredField("mAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        NetworkInfo online = connectivity(home).getActiveNetworkInfo();
        // The network is cut before People opens, so the speakers page has no fresh data.
        shadowOf(connectivity(home)).setActiveNetworkInfo(null);
        click(home, R.id.img_more);
        click(home, R.id.ll_people);
        PeopleActivity people = (PeopleActivity) next(home);
        // Offline with no stored speakers, a search has nothing to filter.
        click(people, R.id.rl_speakers);
        type(people, R.id.searchedit, "ito");
        assertEquals("", rows(list(people, SpeakersFragment.class)));

        // Online, an event whose first page of speakers is empty shows an empty list.
        shadowOf(connectivity(people)).setActiveNetworkInfo(online);
        // Event "102" is stored before restarting People, so the new screen asks for that event's
        // speakers.
        AppPreferenceUtils.setEId(people, "102");
        people.startActivity(new Intent(people, PeopleActivity.class).putExtra("page", "1"));
        people = (PeopleActivity) next(people);
        waitForReplies();
        // The adapter exists but holds no items.
        assertEquals(0, list(people, SpeakersFragment.class).getAdapter().getItemCount());
    }

    /**
     * The notes icon on an exhibitor row opens its notes. An empty note is refused, a saved note
     * appears in the list, and a tapped note opens read-only.
     */
    @Test
    public void notesOnAnExhibitor() throws Exception {
        PeopleActivity people = openPeople();
        // openPeople's wait has already laid the list out, so a holder for position 0 exists to
        // click.
        list(people, ExhibitorsFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_notes).performClick();
        // The row position travels as the string "0".
        assertEquals("0", shadowOf(people).peekNextStartedActivity().getStringExtra("position"));
        Activity notes = next(people);
        assertEquals("CaseFile Pro", text(notes, R.id.title));
        waitForRows((RecyclerView) notes.findViewById(R.id.note_list), "Ask about the trial licence.");

        click(notes, R.id.add_note);
        Activity add = next(notes);
        // An empty note sets an error on the field and starts nothing, as the null peek shows.
        click(add, R.id.add_note);
        assertEquals("Please enter note", ((TextView) add.findViewById(R.id.note_text)).getError().toString());
        assertNull(shadowOf(add).peekNextStartedActivity());
        type(add, R.id.note_text, "Send the pricing sheet.");
        click(add, R.id.add_note);
        notes = next(add);
        RecyclerView list = notes.findViewById(R.id.note_list);
        waitForRows(list, "Send the pricing sheet.");

        clickRow(list, 0);
        Activity view = next(notes);
        assertEquals("Send the pricing sheet.", text(view, R.id.note_textview));
        // In read-only view the edit field is gone and the add button is invisible but still takes
        // up its space.
        assertEquals(View.GONE, view.findViewById(R.id.note_text).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.add_note).getVisibility());
        view.onBackPressed();
        notes = next(view);
        click(notes, R.id.img_back);
        assertTrue(next(notes) instanceof PeopleActivity);
    }

    private PeopleActivity openPeople() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);
        click(home, R.id.ll_people);
        PeopleActivity people = (PeopleActivity) next(home);
        // This returns only once the exhibitor list shows its expected rows, so callers can click
        // rows or read holders at once.
        waitForRows(list(people, ExhibitorsFragment.class), EXHIBITORS);
        return people;
    }

    /** Taps the view and returns the intent it starts. */
    private static Intent opened(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the latest dialog at the moment of the call, so the spinner must already be showing.
     * Otherwise it watches an older dialog, or fails on null when no dialog has been shown.
     */
    private static void waitForSpinnerToClose() throws Exception {
        final Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor("the spinner to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !spinner.isShowing();
            }
        });
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The tab shown is the pager's page, its title in the header's face and its underline the one visible. */
    private static void assertTab(Activity people, int page) {
        assertEquals(page, ((ViewPager) people.findViewById(R.id.viewPager)).getCurrentItem());
        // Each pair is a tab's title and underline, in pager order. The chosen tab's title must
        // share the header's Typeface object, compared by identity, and every other tab's must
        // not.
        int[][] tabs = {{R.id.tv_exhibitors, R.id.view11}, {R.id.tv_speakers, R.id.view2}, {R.id.tv_attendees, R.id.view3}};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == page, people.findViewById(tabs[i][1]).getVisibility() == View.VISIBLE);
            assertEquals(i == page, ((TextView) people.findViewById(tabs[i][0])).getTypeface()
                    == ((TextView) people.findViewById(R.id.tv_header)).getTypeface());
        }
    }

    /**
     * Polls until the view's text equals expected exactly.
     */
    private static void waitForText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor("\"" + expected + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).equals(expected);
            }
        });
    }

    /**
     * Returns the recyclerView inside the first fragment of the given class among the support
     * fragment manager's fragments. It throws AssertionError when no such fragment is attached.
     */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The text of the rows the list shows, joined by spaces. */
    private static String rows(RecyclerView list) {
        // The width is fixed at 1080 and the height capped at 1920. RecyclerView creates child
        // views only for rows that fit, so text from rows beyond the cap is missed, which is why
        // waitForRows compares only a prefix.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // trim removes the trailing space that texts leaves after the last piece.
        return texts(list, new StringBuilder()).toString().trim();
    }

    /**
     * Walks the tree depth-first, parent before children, appending each visible, non-empty
     * TextView's text and a space. Only the view's own visibility is checked, not its parents'.
     * For example, a name view "Henry Ito" and a company view "Ito Law" give "Henry Ito Ito Law ".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Waits until the list's rows begin with these. */
    private static void waitForRows(final RecyclerView list, final String expected) throws Exception {
        waitFor("rows \"" + expected + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).startsWith(expected);
            }
        });
    }
}
