/*
 * Resolves the app's launch intent to its activity class and builds that activity through its full
 * start-up with the main looper drained, so callers get the screen after any work it posts; the
 * flow tests begin each launch here. The start test then lays the window out at 1080 by 1920,
 * draws it to a bitmap and walks the view tree depth first for the text a user would see.
 */
package com.selvevex.floridabar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The program's start under Robolectric, its host here: opens the manifest's launcher activity and
 * writes what it shows to target/screen.png and target/screen.txt. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        write(activity, new File("target"));
    }

    /** Starts the activity that the manifest names as launcher, as the device's home screen does. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the messages the new activity posted, so a launcher that moves on at once has
        // already queued its next screen.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Writes the activity's screen as a PNG and its visible text, a line a view. */
    public static void write(Activity activity, File dir) throws Exception {
        // Peeks without removing, so a caller that checks the started queue afterwards still finds
        // the same intent.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        // Exact measure specs set the size, so the picture does not depend on any window size the
        // test environment reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter text = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            text.println("# " + activity.getClass().getName() + (next == null ? "" : " (starting " + next.getComponent() + ")"));
            visibleText(root, text);
        }
    }

    static void visibleText(View view, PrintWriter out) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text inside a hidden
        // group is never written.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so an empty form still lists its prompts.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
