/*
 * Checks the event's leaderboard pages: the ranking order and the header with the signed-in user's
 * own rank, a pull that picks up points another user gained on the server, the bonus-question flow
 * from the earn-points list, and the answer screen with no question or no server. Page and text
 * lookups come from AgendaTest. answer, ranks and pull are local helpers, and post sends form
 * requests straight to the server the way a second device would.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selvevex.floridabar.activities.EarnPointsDetailActivity;
import com.selvevex.floridabar.fragments.EarnPointsFragment;
import com.selvevex.floridabar.fragments.LeaderBoardFragment;
import com.selvevex.floridabar.fragments.RankingFragment;
import com.selvevex.floridabar.interfaces.LeaderBoardListener;
import com.selvevex.floridabar.models.EarnPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaderboardTest extends UserFlowTest {

    @Test
    public void rankingOrdersUsersByPointsWithMyRankInTheHeaderAndRefreshesOnPull() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_leaderboard);
        AgendaTest.points(home, "25");
        View header = AgendaTest.page(home, LeaderBoardFragment.class);
        // The header joins the rank, name and organization with spaces.
        assertEquals("1 Ben Carter Carter Legal", AgendaTest.text(header, R.id.tv_sno) + " "
                + AgendaTest.text(header, R.id.tv_name) + " " + AgendaTest.text(header, R.id.tv_organization));
        View ranking = AgendaTest.page(home, RankingFragment.class);
        ranks(ranking, "1 Ben Carter 25, 2 Chloe Diaz 10, 3 Dan Evans 0, ");

        // Chloe redeems a sponsor code on her own phone.
        String sid = new JsonParser().parse(post("login", "email=chloe@mail.example&password=chloe123&p_id=88242"))
                .getAsJsonObject().get("sid").getAsString();
        post("sponsor_code", "s_id=" + sid + "&e_id=101&p_id=88242&code=GOLD25&sponsor_id=401");
        pull((SwipeRefreshLayout) ranking.findViewById(R.id.pull_to_refresh));
        ranks(ranking, "1 Chloe Diaz 35, 2 Ben Carter 25, 3 Dan Evans 0, ");
        assertEquals("2", AgendaTest.text(header, R.id.tv_sno));
    }

    @Test
    public void bonusPointAnswerIsCheckedAndCountedOnceInTheRanking() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        click(home, R.id.img_leaderboard);
        click(home, R.id.tv_earnpoints);
        RecyclerView questions = (RecyclerView) AgendaTest.page(home, EarnPointsFragment.class).findViewById(R.id.recyclerView);
        // An empty answer must produce a field error on the question screen, and a wrong one a
        // toast.
        Activity question = answer(home, questions, "");
        assertTrue(question instanceof EarnPointsDetailActivity);
        assertEquals("In which year was the state bar founded?", text(question, R.id.tv_description));
        assertEquals("Please enter answer", ((TextView) question.findViewById(R.id.et_code)).getError().toString());
        answer(home, questions, "1905");
        waitForToast("Wrong answer, please try again");

        // A right answer adds 15 points (25 to 40) and changes the ranking, and a second right
        // answer is refused.
        answer(home, questions, "1950");
        waitForToast(AgendaTest.POINTS_ADDED);
        AgendaTest.resume(home);
        AgendaTest.points(home, "40");
        ranks(AgendaTest.page(home, RankingFragment.class), "1 Ben Carter 40, 2 Chloe Diaz 10, 3 Dan Evans 0, ");
        answer(home, questions, "1950");
        waitForToast("You have already answered this question");

        // A reload that brings no bonus questions leaves none of the old rows.
        AgendaTest.lay(questions);
        ((LeaderBoardListener) ReflectionHelpers.getField(home, "mLeaderBoardListener")).loadEarnPoints(new ArrayList<EarnPoint>());
        AgendaTest.lay(questions);
        assertEquals(0, questions.getChildCount());
    }

    @Test
    public void bonusAnswerScreenStaysOpenWithoutItsQuestionOrTheServer() throws Exception {
        Activity home = openEvent("ben@mail.example", "ben12345", 0);
        // The screen is built from a bare intent with no question extras; a submit must not close
        // it, whether the server answers or is stopped.
        Activity question = Robolectric.buildActivity(EarnPointsDetailActivity.class,
                new Intent(home, EarnPointsDetailActivity.class)).setup().get();
        type(question, R.id.et_code, "1950");
        click(question, R.id.btn_submit);
        waitForReplies();
        assertFalse(question.isFinishing());
        server.stop();
        click(question, R.id.btn_submit);
        waitForToast("Network Not Available");
        AgendaTest.spinnerGone(question);
        assertFalse(question.isFinishing());
    }

    /** Opens the first bonus question ("History question", 15 points) and submits this answer. */
    private static Activity answer(Activity home, RecyclerView questions, String answer) throws Exception {
        // Toasts from earlier answers are cleared so that the next expected toast comes from this
        // answer.
        ShadowToast.reset();
        clickRow(questions, 0);
        // The row is read only after clickRow, so its holder exists for the title and points
        // check.
        View row = questions.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("History question 15 pts", AgendaTest.text(row, R.id.tv_title) + " " + AgendaTest.text(row, R.id.tv_points));
        Activity question = next(home);
        type(question, R.id.et_code, answer);
        click(question, R.id.btn_submit);
        return question;
    }

    /** Waits for the ranking rows to read "rank name points, ..." in this order. */
    private static void ranks(View page, final String rows) throws Exception {
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor("ranking " + rows, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AgendaTest.lay(list);
                StringBuilder shown = new StringBuilder();
                // Only laid-out children are read, and each row ends with ", " including the last,
                // so the expected string must list exactly the rows on screen in that form.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    shown.append(AgendaTest.text(row, R.id.tv_rank)).append(' ').append(AgendaTest.text(row, R.id.tv_name))
                            .append(' ').append(AgendaTest.text(row, R.id.tv_points)).append(", ");
                }
                return rows.equals(shown.toString());
            }
        });
    }

    /** Drags the list down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, moves in 100 px steps up to 610 and lifts there, all with
        // the timestamp t.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int y = 10; y <= 610; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 610, 0));
        // The spinner's animation runs as frames are drawn; its end starts the refresh.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(layout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            layout.draw(canvas);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example:3680/" + path).openConnection();
        // setDoOutput makes the connection send the form as a POST body; the whole reply is read
        // as one token using the \A delimiter.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
