/*
 * Starts CategoryListActivity with a tag name, a tag type and a title. It checks the tag's posts,
 * the detail Intent that a tap sends, the live audio menu item, and two failure paths: an error
 * status and a request that cannot connect.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CategoryListActivityTest extends NewsServerTest {

    private static CategoryListActivity start() {
        Intent intent = new Intent().putExtra("tag_name", "technology").putExtra("tag_type", "post_tag")
                .putExtra("title", "Technology");
        return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePostsOfTheTagAndATapOpensTheArticle() throws Exception {
        RecyclerView list = start().findViewById(R.id.category_list_recyclerview);
        assertEquals(Arrays.asList("Markets close higher on tech rally", "Tech firms report a strong quarter"),
                titles(list, R.id.ntitle));

        // The second row is tapped to prove that a position maps to that row's post and not to the
        // first one.
        rows(list).get(1).performClick();
        Intent intent = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(106, intent.getIntExtra("id", 0));
        assertEquals("<p>Sales of phones and cloud services grew.</p>", intent.getStringExtra("content"));
    }

    @Test
    public void liveAudioMenuItemOpensTheStreamOfMainActivity() {
        // Only the source extra is checked here; it must equal the stream address held by a
        // freshly constructed MainActivity.
        shadowOf(start()).clickMenuItem(R.id.live_audio_btn);
        Intent intent = nextStarted();
        assertEquals(LiveStreamAlternate.class.getName(), intent.getComponent().getClassName());
        assertEquals(new MainActivity().android_exo_path, intent.getStringExtra("exo_source"));
    }

    @Test
    public void anErrorStatusLeavesTheListEmpty() throws Exception {
        RecyclerView list = whenTheServerFails(1, CategoryListActivityTest::start).findViewById(R.id.category_list_recyclerview);
        assertNull(list.getAdapter());
    }

    @Test
    public void aFailedRequestLeavesTheListEmptyAndStopsTheShimmer() throws Exception {
        int closedPort;
        // ServerSocket(0) takes a free port, and try-with-resources closes the socket at once,
        // leaving a port with nothing listening, so the request fails at connect time.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before start so the activity's first request goes to the closed port.
        pointTheAppAt("http://localhost:" + closedPort + "/");
        try {
            CategoryListActivity activity = start();
            View shimmer = activity.findViewById(R.id.shimmer_view_container1);
            // The failure callback arrives asynchronously, so the test waits for the shimmer to
            // hide before it checks the adapter.
            waitFor(() -> shimmer.getVisibility() == View.GONE);
            assertNull(((RecyclerView) activity.findViewById(R.id.category_list_recyclerview)).getAdapter());
        } finally {
            // Restored in finally so later tests reach the test server even if an assertion fails.
            pointTheAppAt(server.url());
        }
    }
}
