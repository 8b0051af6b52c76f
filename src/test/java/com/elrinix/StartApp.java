/*
 * Opens the launcher activity, then polls every 100 ms and follows each in-package Intent the
 * current screen starts by building that activity. It stops once six seconds pass with no new
 * screen. At the end it prints the reached activity's class and the non-empty texts of its visible
 * views.
 */
package com.elrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test (Surefire leaves it out by name): build/start.sh runs it to start the app under
 * Robolectric from the manifest's launcher, follow each screen that it opens, and print the
 * screen that it reaches with the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity screen = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        // The app's clock runs with the real one, so timers and server answers both arrive.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 6000; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // getNextStartedActivity consumes the Intent, so each one is followed at most once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents with no component or with another package are not followed. Each screen that
            // is followed resets the six-second quiet window.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(pkg)) {
                screen = open(next);
                quiet = System.currentTimeMillis();
            }
        }
        System.out.println("Reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, with the given Intent as its
        // own.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static void print(View view) {
        // An invisible view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print alongside plain texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
