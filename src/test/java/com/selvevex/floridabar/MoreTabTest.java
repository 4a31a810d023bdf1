/*
 * Drives the More tab of a signed-in event in Robolectric against the stub server. It checks which
 * rows the tab lists, which screen or link each row starts, and what the badge, map, survey and
 * full-screen image screens show. Each test begins with the inherited openEvent and follows new
 * screens with next. The local opened helper clicks a row and takes the intent it started off the
 * shadow's queue, so each later check reads only later starts. One test replaces the running
 * server with one seeded from an edited copy of the seed file before signing in, which changes
 * what the event offers.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvevex.floridabar.activities.DigitalBadge;
import com.selvevex.floridabar.activities.EventListActivity;
import com.selvevex.floridabar.activities.LoginActivity;
import com.selvevex.floridabar.activities.MessageActivity;
import com.selvevex.floridabar.activities.PeopleActivity;
import com.selvevex.floridabar.activities.PushNotification;
import com.selvevex.floridabar.activities.SponsorsActivity;
import com.selvevex.floridabar.activities.WebViewActivity;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.AppServer;

import static com.selvevex.floridabar.EventsTest.shown;
import static com.selvevex.floridabar.EventsTest.waitForServerImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab, digital badge, web pages, full-screen image. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreTabTest extends UserFlowTest {

    /**
     * With every feature on, the tab lists all its rows. Each row either starts its own activity
     * or passes its link as an extra, and the last two rows reset the chosen event or sign out.
     */
    @Test
    public void moreTabRowsOpenTheirScreens() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);

        // A single contains check over the joined text fixes both which rows show and their order,
        // so a missing, extra or reordered row in this run fails.
        assertTrue(shown(home).contains("More\nPeople\nMap\nSurvey\nSponsors\nMessages\nNotifications\nDigital badge\nSelect event\nLogout\n"));
        waitForServerImage((ImageView) home.findViewById(R.id.badge_banner));
        // Each opened call consumes the intent its own click started, so every assertion reads
        // that row's intent and never one left over from an earlier row.
        assertEquals(PeopleActivity.class.getName(), opened(home, R.id.ll_people).getComponent().getClassName());
        // The map and survey rows are checked by the link they carry, under different extra keys,
        // and not by the class they start.
        assertEquals("https://maps.example/convention", opened(home, R.id.ll_map).getStringExtra("map_link"));
        assertEquals("https://survey.example/convention", opened(home, R.id.ll_survey).getStringExtra("ll_survey_link"));
        assertEquals(SponsorsActivity.class.getName(), opened(home, R.id.ll_sponsors).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), opened(home, R.id.ll_messages).getComponent().getClassName());
        assertEquals(PushNotification.class.getName(), opened(home, R.id.ll_notification).getComponent().getClassName());
        assertEquals(DigitalBadge.class.getName(), opened(home, R.id.ll_digital_badge).getComponent().getClassName());

        click(home, R.id.ll_selectevent);
        Activity events = next(home);
        assertTrue(events instanceof EventListActivity);
        // After Select event, the stored event id must be the empty string, so the list opens with
        // no event chosen.
        assertEquals("", AppPreferenceUtils.getEId(events));
        EventsTest.waitForText(events, "Annual Convention");

        // Logout is tapped on the home activity again, after the event list was started from it.
        click(home, R.id.ll_logout);
        assertTrue(next(home) instanceof LoginActivity);
        // Beyond opening the login screen, logout must also clear the stored logged-in flag.
        assertFalse(AppPreferenceUtils.isUserLoggedIn(home));
    }

    @Test
    public void eventWithoutFeaturesHidesItsRowsBannerAndNotificationCount() throws Exception {
        // The server must be restarted before openEvent, so that sign-in and the event's data
        // already come from the edited seed.
        restartServerWithPlainEvent();
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);

        // With every feature flag off, only the header, Notifications, Select event and Logout
        // remain, in this order.
        assertTrue(shown(home).contains("More\nNotifications\nSelect event\nLogout\n"));
        assertEquals(View.GONE, home.findViewById(R.id.banner_layout).getVisibility());
        click(home, R.id.ll_selectevent);
        Activity events = next(home);
        EventsTest.waitForText(events, "Annual Convention");
        // Because the global notifications were dropped from the seed, the event list shows no
        // notification count.
        assertEquals(View.GONE, events.findViewById(R.id.counttext).getVisibility());
    }

    @Test
    public void digitalBadgeShowsQrCodeAndTheSponsorOfItsType() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);
        click(home, R.id.ll_digital_badge);
        Activity badge = next(home);

        waitForServerImage((ImageView) badge.findViewById(R.id.qrcode));
        waitForServerImage((ImageView) badge.findViewById(R.id.badge_banner));
        click(badge, R.id.img_back);
        assertTrue(badge.isFinishing());

        // Built directly with badge_type "global" instead of through the More tab, the badge still
        // loads its QR code but hides the sponsor banner.
        Activity global = Robolectric.buildActivity(DigitalBadge.class,
                new Intent(home, DigitalBadge.class).putExtra("badge_type", "global")).setup().get();
        waitForServerImage((ImageView) global.findViewById(R.id.qrcode));
        assertEquals(View.GONE, global.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void webPagesLoadMapAndSurveyWithTitleAndBack() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_more);

        click(home, R.id.ll_map);
        Activity map = next(home);
        assertEquals("Map", text(map, R.id.tv_header));
        // The WebView shadow records the last URL passed to it, so this proves the map screen
        // loaded exactly the link the More row sent.
        assertEquals("https://maps.example/convention", shadowOf((WebView) map.findViewById(R.id.webView)).getLastLoadedUrl());
        click(map, R.id.img_back);
        assertTrue(map.isFinishing());

        click(home, R.id.ll_survey);
        Activity survey = next(home);
        assertEquals("Survey", text(survey, R.id.tv_header));
        assertEquals("https://survey.example/convention", shadowOf((WebView) survey.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void feedImageOpensFullScreenAndBackClosesIt() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        shown(home);
        ListView feed = (ListView) home.findViewById(R.id.recyclerViewnew);
        View image = null;
        // The loop keeps the last visible feed image among the rows the list has created. If none
        // is visible, image stays null and the performClick below throws NullPointerException.
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i).findViewById(R.id.img_feed);
            image = row != null && row.getVisibility() == View.VISIBLE ? row : image;
        }
        assertTrue(image.performClick());
        Activity full = next(home);

        // Only the end of the image path is checked, which leaves the host part out of the
        // assertion.
        assertTrue(full.getIntent().getStringExtra("img").endsWith("/uploads/feed_701.png"));
        waitForServerImage((ImageView) full.findViewById(R.id.full_image_view));
        click(full, R.id.img_back);
        assertTrue(full.isFinishing());
    }

    /**
     * Clicks the row and removes the next recorded started intent from the shadow's queue. It
     * returns null when the click started nothing.
     */
    private static Intent opened(Activity home, int row) {
        click(home, row);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The seed with no global notifications and event 101 without People, Map, Survey, Sponsors, Messages, badge or banner. */
    private void restartServerWithPlainEvent() throws Exception {
        // Reads the seed as UTF-8 through Gson's JsonParser, from a path relative to the working
        // directory.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The new array keeps, in their original order, only those notifications whose type is not
        // "global".
        JsonArray notifications = new JsonArray();
        for (JsonElement n : seed.getAsJsonArray("notifications")) {
            if (!n.getAsJsonObject().get("type").getAsString().equals("global")) {
                notifications.add(n);
            }
        }
        seed.add("notifications", notifications);
        // Takes the second entry of events and sets each of its feature flags to 0 in place,
        // inside the parsed seed.
        JsonObject event = seed.getAsJsonArray("events").get(1).getAsJsonObject();
        for (String flag : new String[]{"is_exhibitor", "is_speaker", "is_map", "is_sponsors", "is_chat", "is_survey", "is_digital_badge"}) {
            event.addProperty(flag, 0);
        }
        // The first parent's subuser gets more_section_sponser set to an empty string.
        seed.getAsJsonArray("parents").get(0).getAsJsonObject().getAsJsonObject("subuser").addProperty("more_section_sponser", "");
        File file = new File("target/seed-plain.json");
        // The edited seed is written under target, and its path is handed to the server through a
        // system property.
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first, and the new one is assigned to the inherited field, so
        // later uses of server in this test reach it.
        server.stop();
        System.setProperty("stubserver.seed", file.getPath());
        try {
            server = AppServer.start();
        } finally {
            // Clearing the property in finally keeps it from reaching later server starts in the
            // same JVM, even when start throws.
            System.clearProperty("stubserver.seed");
        }
    }
}
