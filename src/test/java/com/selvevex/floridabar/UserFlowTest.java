package com.selvevex.floridabar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvevex.floridabar.activities.EventApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.AppServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's run of the app: the stand-in server, the launcher, and the steps a person takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserFlowTest {

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // The next run's application opens its own chat socket
        EventApp.mSocket.close();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the server has answered all that the app asked (nothing new for a quarter second). */
    protected void waitForReplies() throws Exception {
        final int[] last = {-1, 0};
        waitFor("the app's requests to be answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                last[1] = server.answered() == last[0] ? last[1] + 1 : 0;
                last[0] = server.answered();
                return last[1] >= 5;
            }
        });
    }

    /** Waits for the activity that {@code from} starts and brings it up as the system would. */
    protected static Activity next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        Class<? extends Activity> type =
                Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, started[0]).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Signs in through the launcher's form; returns the screen that sign-in opens. */
    protected static Activity signIn(String email, String password) throws Exception {
        Activity login = Start.launch();
        shadowOf(login.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return next(login);
    }

    /** Signs in and opens an event of the list (by its row) as far as its home screen. */
    protected static Activity openEvent(String email, String password, int row) throws Exception {
        Activity events = signIn(email, password);
        clickRow((RecyclerView) events.findViewById(R.id.recyclerView), row);
        Activity eventView = next(events);
        click(eventView, R.id.enter_event);
        return next(eventView);
    }

    /** Waits for a row of the list to be shown, then taps it. */
    protected static void clickRow(final RecyclerView list, final int position) throws Exception {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the list's adapter holds this many rows. */
    protected static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with exactly this text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
