/*
 * Signs in and then logs out through each of the three ways the app offers: the logout text and
 * the menu item of the event list, and the logout row of an event's More tab. Every path must land
 * on the sign-in screen with the user no longer marked logged in.
 */
package com.selvevex.floridabar;

import android.app.Activity;

import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignOutTest extends UserFlowTest {

    @Test
    public void logoutTextAndMenuItemOfTheEventListBringBackTheForm() throws Exception {
        Activity events = signIn("alice@mail.example", "alice123");
        click(events, R.id.logout);
        showsTheForm(next(events));

        events = signIn("alice@mail.example", "alice123");
        assertTrue(shadowOf(events).getOptionsMenu().performIdentifierAction(R.id.logout, 0));
        shadowOf(getMainLooper()).idle();
        showsTheForm(next(events));
    }

    @Test
    public void logoutOfTheMoreTabBringsBackTheForm() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);
        click(home, R.id.ll_logout);
        showsTheForm(next(home));
    }

    /** The sign-in screen stays on its form, and so does the launcher started afresh. */
    private static void showsTheForm(Activity login) throws Exception {
        assertTrue(login instanceof LoginActivity);
        assertFalse(AppPreferenceUtils.isUserLoggedIn(login));
        // No screen started from the returned form, and none from a fresh launch either, shows
        // that the stored session is gone and not only hidden.
        assertNull(shadowOf(login).getNextStartedActivity());
        Activity launcher = Start.launch();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.findViewById(R.id.et_email).isShown());
    }
}
