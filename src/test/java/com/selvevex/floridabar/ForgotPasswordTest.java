/*
 * Drives the forgot-password screen opened from the sign-in screen's link and checks what pressing
 * submit leads to in three cases. A server reply appears as a toast and closes the screen. A
 * stopped server leaves the screen open with its progress dialog dismissed. An empty or malformed
 * address gets a field error and no toast.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends UserFlowTest {

    @Test
    public void knownEmailGetsTheServersReply() throws Exception {
        Activity forgot = openForgotPassword();
        type(forgot, R.id.et_email, "ben@mail.example");
        click(forgot, R.id.btn_submit);

        waitForToast("Password reset instructions have been sent to ben@mail.example");
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void unreachableServerHidesTheSpinnerAndSaysSo() throws Exception {
        Activity forgot = openForgotPassword();
        // The server stops only after the screen is open, so only the reset request fails and the
        // navigation does not.
        server.stop();
        type(forgot, R.id.et_email, "ben@mail.example");
        click(forgot, R.id.btn_submit);

        waitForToast("Network Not Available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void emptyOrMalformedEmailShowsTheFieldErrorAndSendsNothing() throws Exception {
        Activity forgot = openForgotPassword();
        click(forgot, R.id.btn_submit);
        assertEquals("Please enter email", ((EditText) forgot.findViewById(R.id.et_email)).getError().toString());

        type(forgot, R.id.et_email, "ben@mail");
        click(forgot, R.id.btn_submit);
        assertEquals("Please enter valid email", ((EditText) forgot.findViewById(R.id.et_email)).getError().toString());

        // Sleeping and then draining the main looper lets any late reply show up as a toast, so a
        // count of zero means neither invalid address was sent.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(forgot.isFinishing());
    }

    private static Activity openForgotPassword() throws Exception {
        Activity login = Start.launch();
        click(login, R.id.tv_forgot_password);
        return next(login);
    }
}
