/*
 * Base class for the screen tests. Before each test it puts every public static field of
 * LevelConfig back to its first-seen value, and after each test it stops the local HTTP server if
 * one was started. Its static helpers start activities, run the main looper, click views and
 * inspect started intents and dialogs. The helpers that click or start a screen idle the looper
 * themselves, so queued UI work has run before a test asserts.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.levels.LevelConfig;

/** What the screen tests share: fresh settings, the main looper, a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Snapshot of LevelConfig's public static fields, taken the first time resetSettings runs and
     * before that test changes anything.
     */
    private static Map<Field, Object> defaults;
    HttpServer server;

    @Before
    public void resetSettings() throws Exception {
        if (defaults == null) {
            defaults = new HashMap<>();
            // getFields returns only public fields, so the private Random is never reset; a public
            // static final field would make the set below throw IllegalAccessException.
            for (Field field : LevelConfig.class.getFields()) {
                defaults.put(field, field.get(null));
            }
        }
        for (Map.Entry<Field, Object> entry : defaults.entrySet()) {
            // Lists get a new empty ArrayList instead of the saved one, because the saved object
            // is the same list earlier tests filled and reusing it would carry their entries over;
            // all other values, arrays included, are restored as the saved instances.
            entry.getKey().set(null, entry.getValue() instanceof List ? new ArrayList<>() : entry.getValue());
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts a server on 127.0.0.1 that answers every path with the given status; returns its address. */
    String serve(int status) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds, for results that background threads post. */
    static void waitFor(BooleanSupplier cond) {
        // Gives up after ten seconds without failing, so callers assert the condition themselves
        // afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the looper clock by 100 ms and sleeps 10 ms of real time so
            // background threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Intent assertStarted(Activity from, Class<?> screen) {
        // Consumes the next started intent, so repeated calls check successive starts in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        View view = latestDialog().findViewById(id);
        view.performClick();
        idle();
    }
}
