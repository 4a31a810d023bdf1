package com.selvevex.floridabar;

import android.app.Activity;

import com.selvevex.floridabar.activities.EventListActivity;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends JobTest {

    @Test
    public void seededUserSignsInToTheEventList() throws Exception {
        Activity events = signIn("alice@mail.example", "alice123");

        assertTrue(events instanceof EventListActivity);
        assertEquals("Alice Morgan", AppPreferenceUtils.getUserFullName(events));
        assertEquals("alice@mail.example", AppPreferenceUtils.getEmail(events));
    }
}
