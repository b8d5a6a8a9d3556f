/*
 * Starts CategoryActivity under Robolectric with the Intent extras "title", "type" and "isPage".
 * It then checks the list the screen shows, the detail Intent that a tap sends, the live menu
 * items and the empty state after an error. The three types blogsPage, category and sportsPage
 * each yield their own post titles and decide which flag, if any, the opened article carries.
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

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryActivityTest extends NewsServerTest {

    private CategoryActivity start(String type, String isPage) {
        Intent intent = new Intent().putExtra("title", "Section").putExtra("type", type).putExtra("isPage", isPage);
        // setup runs the activity through create, start and resume, so its first request has been
        // made by the time this returns.
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /** Lists the screen's posts, checks the card and ad rows, and taps the first row. */
    private Intent listAndTap(CategoryActivity activity, List<String> titles) throws Exception {
        RecyclerView list = activity.findViewById(R.id.category_recyclerview);
        assertEquals("Section", text(activity.getWindow().getDecorView(), R.id.heading_title));
        assertEquals(titles, titles(list, R.id.ntitle));
        // Row 0 must show the author name and row 1 an ad view, which fixes the card layout by
        // position.
        List<View> rows = rows(list);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.autor_name).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.ad_view).getVisibility());

        // The click must start NewsDetailActivity with the tapped post's title. The Intent is
        // returned so each test can check its own flags.
        rows.get(0).performClick();
        Intent intent = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(titles.get(0), intent.getStringExtra("title"));
        return intent;
    }

    @Test
    public void blogsPageListsTheBlogsAndOpensThemAsBlogs() throws Exception {
        Intent intent = listAndTap(start("blogsPage", null),
                Arrays.asList("Why local news still matters", "A week without a phone"));
        // Blog posts open with blogWebview set, the flag that NewsDetailActivityTest shows makes
        // the detail screen load from the blogs host.
        assertTrue(intent.getBooleanExtra("blogWebview", false));
        assertEquals("Zara Hussain", intent.getStringExtra("author"));
    }

    @Test
    public void categoryPageListsThePostsOfItsCategory() throws Exception {
        Intent intent = listAndTap(start("category", "business"), Arrays.asList("Markets close higher on tech rally",
                "Central bank holds interest rates", "Tech firms report a strong quarter"));
        // A plain category opens with neither flag, so the detail screen uses the main news host.
        assertFalse(intent.hasExtra("blogWebview") || intent.hasExtra("sportsWebview"));
        assertEquals(101, intent.getIntExtra("id", 0));
    }

    @Test
    public void sportsPageListsSportsAndOpensThemAsSports() throws Exception {
        Intent intent = listAndTap(start("sportsPage", null), Arrays.asList("Home side wins the cup final",
                "Record crowd for the city marathon", "Captain injured before the derby"));
        assertTrue(intent.getBooleanExtra("sportsWebview", false));
        assertEquals(201, intent.getIntExtra("id", 0));
    }

    @Test
    public void liveMenuItemsOpenTheStreamOfMainActivity() {
        // This MainActivity is only constructed, never started, so its field initialisers alone
        // supply the expected stream and ad addresses.
        MainActivity home = new MainActivity();
        for (int item : new int[]{R.id.live_stream_btn, R.id.live_audio_btn}) {
            // Each pass starts a new screen. Both the video and the audio menu item must open
            // LiveStreamAlternate with those same two extras.
            shadowOf(start("blogsPage", null)).clickMenuItem(item);
            Intent intent = nextStarted();
            assertEquals(LiveStreamAlternate.class.getName(), intent.getComponent().getClassName());
            assertEquals(home.android_exo_path, intent.getStringExtra("exo_source"));
            assertEquals(home.android_exo_ads_uri, intent.getStringExtra("exo_ads"));
        }
    }

    @Test
    public void anErrorStatusLeavesEachListEmpty() throws Exception {
        for (String type : new String[]{"blogsPage", "category", "sportsPage"}) {
            CategoryActivity activity = whenTheServerFails(1, () -> start(type, "business"));
            // After an error status no adapter is set, and the shimmer placeholder must still be
            // hidden so the screen does not stay in its loading look.
            assertNull(((RecyclerView) activity.findViewById(R.id.category_recyclerview)).getAdapter());
            assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container1).getVisibility());
        }
    }
}
