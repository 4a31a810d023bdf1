/*
 * Reaches the registration screen by tapping Register on a freshly launched sign-in form and
 * checks both outcomes of its submit. A complete form gets the success toast and closes the
 * screen. The new email and password then sign in, and the stored name and company match what was
 * typed. An incomplete form is checked one field at a time and must never reach the server.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.widget.EditText;

import com.selvevex.floridabar.activities.EventListActivity;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends UserFlowTest {

    @Test
    public void newAccountIsRegisteredAndThenSignsIn() throws Exception {
        Activity register = openRegister();
        type(register, R.id.et_first_name, "Zoe");
        type(register, R.id.et_last_name, "Quinn");
        type(register, R.id.et_company, "Quinn Law");
        type(register, R.id.et_email, "zoe@mail.example");
        type(register, R.id.et_confirm_email, "zoe@mail.example");
        type(register, R.id.et_password, "zoe12345");
        type(register, R.id.et_confirm_password, "zoe12345");
        click(register, R.id.btn_submit);

        waitForToast(AppConstants.MESSAGE_REGISTER_SUCCESS);
        assertTrue(register.isFinishing());

        Activity events = signIn("zoe@mail.example", "zoe12345");
        assertTrue(events instanceof EventListActivity);
        // The full name joins first and last name with one space: "Zoe" and "Quinn" give "Zoe
        // Quinn".
        assertEquals("Zoe Quinn", AppPreferenceUtils.getUserFullName(events));
        assertEquals("Quinn Law", AppPreferenceUtils.getCompany(events));
    }

    @Test
    public void eachRuleIsCheckedBeforeSending() throws Exception {
        Activity register = openRegister();
        // Each row: the field the submit marks, its error, then what the user types there.
        Object[][] rules = {
                {R.id.et_first_name, AppConstants.ERROR_MESSAGE_EMPTY_FIRST_NAME, "Zoe"},
                {R.id.et_last_name, AppConstants.ERROR_MESSAGE_EMPTY_LAST_NAME, "Quinn"},
                {R.id.et_company, AppConstants.ERROR_MESSAGE_EMPTY_COMPANY_NAME, "Quinn Law"},
                {R.id.et_email, AppConstants.ERROR_MESSAGE_EMPTY_EMAIL, "zoe@mail"},
                {R.id.et_email, AppConstants.ERROR_MESSAGE_INVALID_EMAIL, "zoe@mail.example"},
                {R.id.et_confirm_email, AppConstants.ERROR_MESSAGE_EMAIL_MISMATCH, "zoe@mail.example"},
                {R.id.et_password, AppConstants.ERROR_MESSAGE_EMPTY_PASSWORD, "zoe12345"},
                {R.id.et_confirm_password, AppConstants.ERROR_MESSAGE_PASSWORD_MISMATCH, "zoe1234"},
        };
        // Rows follow the order in which the screen checks its fields: once a row's value is
        // typed, the next submit gets past that rule and flags the next one. The email row appears
        // twice because "zoe@mail" clears the empty rule but fails the address rule.
        for (Object[] rule : rules) {
            click(register, R.id.btn_submit);
            EditText field = (EditText) register.findViewById((Integer) rule[0]);
            // String.valueOf turns a missing error into "null", so an unflagged field fails the
            // comparison instead of throwing.
            assertEquals(rule[1], String.valueOf(field.getError()));
            field.setText((String) rule[2]);
        }
        // The last row typed "zoe1234", one character short of "zoe12345", so the mismatch remains
        // and the form is still held back.
        click(register, R.id.btn_submit);
        assertEquals(AppConstants.ERROR_MESSAGE_PASSWORD_MISMATCH,
                String.valueOf(((EditText) register.findViewById(R.id.et_confirm_password)).getError()));

        // The pause and idle give any stray request time to answer and post its toast, so a count
        // of zero shows nothing was sent.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(register.isFinishing());
    }

    private static Activity openRegister() throws Exception {
        Activity login = Start.launch();
        click(login, R.id.btn_register);
        return next(login);
    }
}
