/*
 * Exercises the sign-in form against the stub server. A seeded account lands on the event list
 * with its profile stored, and the stored session skips the form on the next launch until a
 * restarted server rejects it. Other cases cover field checks that stop a request, a wrong
 * password, the calendar permissions Login needs first, a reply arriving after the screen is
 * destroyed, and an account sent back to the form with nothing stored.
 */
package com.selvevex.floridabar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.selvevex.floridabar.activities.EventListActivity;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends UserFlowTest {

    /**
     * The permission checks compare against this array in this order, and answerPermissions builds
     * one result entry for each of its two permissions.
     */
    private static final String[] CALENDAR =
            {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    @Test
    public void seededUserSignsInToTheEventList() throws Exception {
        Activity events = signIn("alice@mail.example", "alice123");

        assertTrue(events instanceof EventListActivity);
        assertEquals("Alice Morgan", AppPreferenceUtils.getUserFullName(events));
        assertEquals("alice@mail.example", AppPreferenceUtils.getEmail(events));
        assertEquals("Morgan & Lee LLP", AppPreferenceUtils.getCompany(events));
        assertEquals("https://api.example:3680/uploads/", AppPreferenceUtils.getImagePath(events));
        assertEquals("user_1001.png", AppPreferenceUtils.getProfileImage(events));

        // The stored session skips the form the next time the app starts.
        assertTrue(next(Start.launch()) instanceof EventListActivity);

        // A server that no longer knows the session answers 401, which the app shows as ErrorFactory words.
        server.stop();
        server = AppServer.start();
        next(Start.launch());
        waitForToast("Session expired, please login again");
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        Activity login = Start.launch();
        // With the calendar permissions already granted, each Login tap goes on to the field
        // checks and the server instead of asking for permissions.
        shadowOf(login.getApplication()).grantPermissions(CALENDAR);

        type(login, R.id.et_password, "alice123");
        click(login, R.id.btn_login);
        assertEquals("Please enter email", error(login, R.id.et_email));

        type(login, R.id.et_email, "alice@mail.example");
        // A lone space is reported as an empty password, the same as no text.
        type(login, R.id.et_password, " ");
        click(login, R.id.btn_login);
        assertEquals("Please enter password", error(login, R.id.et_password));

        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_login);
        waitForToast("Invalid email or password");
        // After the wait and idle, a count of one shows the failure toast was not followed by
        // another, and no screen was started.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void calendarPermissionIsAskedUntilGrantedBeforeSigningIn() throws Exception {
        Activity login = askForCalendar();
        assertTrue(Arrays.equals(CALENDAR, shadowOf(login).getLastRequestedPermission().requestedPermissions));

        // The user denies, and the system would still show its dialog: the same permissions are
        // asked again, and nothing else is started.
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], true);
        answerPermissions(login, PackageManager.PERMISSION_DENIED);
        assertTrue(Arrays.equals(CALENDAR, shadowOf(login).getLastRequestedPermission().requestedPermissions));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Exactly two request intents remain in the started queue after the denial, and the null
        // check below shows nothing else, such as the event list, was started.
        for (int i = 0; i < 2; i++) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        }
        assertNull(shadowOf(login).getNextStartedActivity());

        answerPermissions(login, PackageManager.PERMISSION_GRANTED);
        click(login, R.id.btn_login);
        assertTrue(next(login) instanceof EventListActivity);
    }

    @Test
    public void calendarPermissionDeniedForGoodIsNotAskedAgain() throws Exception {
        Activity login = askForCalendar();

        // "Don't ask again": the system no longer shows its dialog and would deny every request at once.
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(CALENDAR[0], false);
        answerPermissions(login, PackageManager.PERMISSION_DENIED);
        // One request intent and nothing more is queued, unlike the two left after a denial the
        // system would still show.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInAnsweredAfterTheScreenIsGoneIsStillKept() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        shadowOf(login.getApplication()).grantPermissions(CALENDAR);
        type(login, R.id.et_email, "alice@mail.example");
        type(login, R.id.et_password, "alice123");
        // performClick returns true only when a click listener ran, so this confirms the tap was
        // handled before the screen is torn down.
        assertTrue(login.findViewById(R.id.btn_login).performClick());
        // Pausing, stopping and destroying before the reply means the stored session can only come
        // from work that outlives the activity.
        controller.pause().stop().destroy();

        waitFor("the session of the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads preferences through the destroyed activity's context; a non-empty session
                // id shows the reply was handled.
                return !AppPreferenceUtils.getSId(login).isEmpty();
            }
        });
    }

    @Test
    public void accountOfAnotherParentEndsBackAtSignIn() throws Exception {
        Activity again = signIn("olivia@mail.example", "olivia123");

        assertTrue(again instanceof LoginActivity);
        assertFalse(AppPreferenceUtils.isUserLoggedIn(again));
        assertEquals("", AppPreferenceUtils.getUserFullName(again));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Fills in the form and taps Login without the calendar permissions, which asks for them. */
    private static Activity askForCalendar() throws Exception {
        Activity login = Start.launch();
        type(login, R.id.et_email, "ben@mail.example");
        type(login, R.id.et_password, "ben12345");
        click(login, R.id.btn_login);
        return login;
    }

    /** Answers the pending permission dialog as the system does, with the same result for each permission. */
    private static void answerPermissions(Activity activity, int result) {
        // Takes the pending request off the queue, so later checks of started activities see only
        // what came after it.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The shadow application's granted permissions are what the activity finds when it checks
        // again, so a grant is recorded there as well as in the result.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(CALENDAR);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CALENDAR)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // Delivers the answer as if the system's permission screen returned; the idle runs the
        // activity's result callback before the caller checks anything.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        shadowOf(getMainLooper()).idle();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Gives null for a field with no error, so callers can compare it without a null check.
        return error == null ? null : error.toString();
    }
}
