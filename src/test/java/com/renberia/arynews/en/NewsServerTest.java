/*
 * Base for the app's Robolectric tests. Before a test class runs, it starts the news server once
 * and sets both API clients' base addresses to it through system properties, and it stops the
 * server after the class. Screens load over HTTP on other threads, so the helpers keep running the
 * main looper until a condition holds; reading rows, titles and text builds on that wait after
 * laying the list out. whenTheServerFails swaps in a local server that answers 500 to everything,
 * then restores the shared address.
 */
package com.renberia.arynews.en;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.apis.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the news server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NewsServerTest {

    protected static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = NewsServer.start();
        pointTheAppAt(server.url());
    }

    /** Gives both of the app's API clients this base address. */
    protected static void pointTheAppAt(String url) {
        // Both keys get the same address, so one server answers the category and the menu requests
        // alike.
        System.setProperty(ApiClient.CAT_URL, url);
        System.setProperty(ApiClient.MENU_URL, url);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the API's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A ten-second limit, so a condition that never holds fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping gives the HTTP client's thread time to deliver; idle() then runs whatever
            // it has posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the screen while the API answers every request with a server error, and runs the main
     * looper until that many answers have reached it.
     */
    protected static <T> T whenTheServerFails(int answers, Supplier<T> screen) throws Exception {
        // Port 0 takes a free loopback port, so this server never clashes with the shared one.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger answered = new AtomicInteger();
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            // Counted after close, so a count of n means n answers have been sent.
            answered.incrementAndGet();
        });
        failing.start();
        pointTheAppAt("http://localhost:" + failing.getAddress().getPort() + "/");
        try {
            T started = screen.get();
            waitFor(() -> answered.get() >= answers);
            // Then keeps idling for half a second, so callbacks that reach the looper after the
            // count have run too.
            long end = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > end);
            return started;
        } finally {
            // Always stops the failing server and restores the shared address, even when the
            // screen or the wait throws, so later tests of the class reach the news server again.
            failing.stop(0);
            pointTheAppAt(server.url());
        }
    }

    /** Shows the adapter in a list of its own as the activity's content. */
    protected static RecyclerView list(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    /** Lays the list out tall enough for every row, and gives each row's view. */
    protected static List<View> rows(RecyclerView list) throws InterruptedException {
        // Waits until an adapter is set, so a screen that sets it once its answer arrives is
        // ready; a list that never gets one fails on the timeout.
        waitFor(() -> list.getAdapter() != null);
        // An exact 720 by 20000 pixel size lets the linear layout manager lay out every row the
        // tests use; rows below that height would get no child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<View> rows = new ArrayList<>();
        // Children come in layout order, so index 0 is the top row.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<String> titles(RecyclerView list, int titleId) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, titleId));
        }
        return titles;
    }

    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the next one, or null
        // when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
