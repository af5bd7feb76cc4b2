/*
 * Base class for the app's Robolectric tests. It keeps one stub server alive across tests in
 * static fields and points api.baseurl at it. Its helpers pump the main looper and read what the
 * shadows recorded: started activities, the latest dialog and list rows. Other helpers fake a lost
 * network or an installed launcher app. Tests call until or later so that queued work and network
 * answers are delivered before they inspect results.
 */
package com.velsarix.clearmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * Runs each test under Robolectric against one stub server, started on a free port with
 * src/test/resources/data.json; api.baseurl points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String DATA = "src/test/resources/data.json";
    /**
     * Shared by every test in the JVM; null means no server is running, either before the first
     * test or after stopServer.
     */
    private static StubServer server;
    /**
     * Zero on the first start, then the port the server got, so a restart reuses it and the
     * api.baseurl already set stays correct.
     */
    private static int port;

    /** Starts the server, on the same port each time, when a test has taken it down. */
    @Before
    public void startServer() throws IOException {
        if (server == null) {
            // The port is 0 the first time, so the server takes a free port.
            server = StubServer.start(DATA, port);
            // Read back from the URL, because with port 0 the real port is known only after the
            // server starts.
            port = URI.create(server.baseUrl()).getPort();
            System.setProperty("api.baseurl", server.baseUrl());
        }
    }

    protected static void stopServer() {
        // Needs a running server, since server is dereferenced; startServer brings it back before
        // the next test.
        server.stop();
        server = null;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, letting network answers arrive. */
    protected static void until(BooleanSupplier done) {
        // At most 1000 rounds of idling plus a 10 ms sleep, so about ten seconds of sleeping
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            // Idling first runs callbacks that background threads posted, so the condition sees
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the server and worker threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void later(long ms) {
        // Advances the looper clock by ms and runs every task due in that span, so timers such as
        // the banner's turn fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the next started activity, checks its class and returns its intent. */
    protected static Intent started(Class<?> activity) {
        // peek leaves the intent queued, so the get that follows returns the same one.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares against the oldest unconsumed start, so an earlier intent that was never read
        // would fail this check.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static Intent nextStarted() {
        // Consumes the intent; returns null when nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void offline() {
        // Reports no active network to any code that asks ConnectivityManager.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static Dialog dialog() {
        // Returns the most recently shown dialog and fails the test when none was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String message(Dialog dialog) {
        // An AlertDialog keeps its message text in android.R.id.message inside the window's decor
        // view.
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    /** Lays the list out and returns its rows. */
    protected static List<View> rows(RecyclerView list) {
        // A RecyclerView creates children only for rows that fit, so exact 1000 by 5000 pixel
        // specs give room for every row in these lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** WeChat is another program: a stand-in package with a launcher activity. */
    protected static void installWechat() throws Exception {
        // Registers a launcher activity for com.tencent.mm so that the package manager can resolve
        // a launch intent for that package.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(wechat, filter);
    }
}
