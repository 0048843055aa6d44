/*
 * Boots the app's launcher activity in Robolectric and prints what a user would see after startup:
 * the screen reached, the toast count and text, any snackbar with its action, and every activity
 * it asked to start. It finds the activity by resolving a MAIN/LAUNCHER intent against the
 * manifest, so it follows whatever the manifest declares.
 */
package com.renvitor.brick_rigs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The start command (README): starts the manifest's launcher activity as a phone does and prints
 * what it shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; get(0) throws if the manifest declares no launcher activity.
        String name = launchers.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                main.setClassName(app, name)).setup().get();

        // Sends the same connectivity broadcast that SplashTest uses to make the splash react.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sixty rounds of 100 ms of looper time plus 100 ms of real sleep give about six seconds
        // for background threads to post their results to the main thread.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("toasts: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
        TextView snackbar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        TextView action = activity.getWindow().getDecorView().findViewById(R.id.snackbar_action);
        System.out.println("snackbar: " + (snackbar == null ? "none" : snackbar.getText() + " [" + action.getText() + "]"));
        // Drains the queue of started intents and prints them in the order they were started.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + next);
        }
    }
}
