/*
 * Launches the app and checks that the sign-in screen comes up first and shows its five controls
 * with the expected labels. assertShown uses a view's text, or its hint when the text is empty, so
 * the input fields are checked by hint and the buttons by label.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvevex.floridabar.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSignInForm() throws Exception {
        Activity activity = Start.launch();

        assertTrue(activity instanceof LoginActivity);
        assertShown(activity, R.id.et_email, "Email");
        assertShown(activity, R.id.et_password, "Password");
        assertShown(activity, R.id.btn_login, "Login");
        assertShown(activity, R.id.btn_register, "Register");
        assertShown(activity, R.id.tv_forgot_password, "Forgot password?");
    }

    private static void assertShown(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertTrue(view.isShown());
        CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
        assertEquals(text, shown.toString());
    }
}
