/*
 * Starts NewsDetailActivity with the extras MainActivity sends for a post, optionally plus one
 * boolean flag. It checks the header texts, the address loaded into the WebView, the related-posts
 * list and its taps, text-to-speech, sharing, the app bar collapse and error handling. The flag
 * decides the host: no flag gives the news host, sportsWebview the sports host and blogWebview the
 * blogs host, each with the post id as the post_id query parameter.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends NewsServerTest {

    private static NewsDetailActivity start(int id, String date, String flag) {
        Intent intent = new Intent()
                .putExtra("id", id)
                .putExtra("title", "Markets close higher on tech rally")
                .putExtra("url", "https://xyzherald.example/2018/02/12/markets-close-higher/")
                .putExtra("author_img", "http://localhost/en/authors/amna.jpg")
                .putExtra("img", "http://localhost/images/101.jpg")
                .putExtra("date", date)
                .putExtra("source", "Amna Siddiqui")
                .putExtra("author", "Amna Siddiqui")
                .putExtra("content", "<p>Shares rose for a third day, <strong>XYZ Herald</strong> reports.</p>");
        // flag names an extra that is set to true; null adds none, which is the plain news case.
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private static String loadedUrl(NewsDetailActivity activity) {
        // Reads the WebView's last loaded address through Robolectric's shadow, since the page is
        // never actually fetched.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void showsTheArticleWithRelatedPostsThatOpenTheirArticle() throws Exception {
        NewsDetailActivity activity = start(101, "2018-02-12 10:05:00", null);
        View screen = activity.getWindow().getDecorView();
        // The title appears both in the body and in the app bar, and the author's name fills both
        // the app-bar subtitle and the time field.
        assertEquals("Markets close higher on tech rally", text(screen, R.id.title));
        assertEquals("Markets close higher on tech rally", text(screen, R.id.title_on_appbar));
        assertEquals("Amna Siddiqui", text(screen, R.id.subtitle_on_appbar));
        assertEquals("Amna Siddiqui", text(screen, R.id.time));
        // The date extra passes through Utils.DateFormat, so a full date-time string is shown as
        // month, day and year.
        assertEquals("Feb 12, 2018", text(screen, R.id.date));
        assertEquals("https://xyzherald.example/api/open_post.php?post_id=101", loadedUrl(activity));

        RecyclerView related = activity.findViewById(R.id.recyclerRelated);
        // The opened post's own title is absent from the related list.
        assertEquals(Arrays.asList("Central bank holds interest rates", "Tech firms report a strong quarter"),
                titles(related, R.id.ntitle));
        // Tapping a related row opens another NewsDetailActivity for that post, without the sports
        // flag, because the opened post had none.
        rows(related).get(0).performClick();
        Intent intent = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(104, intent.getIntExtra("id", 0));
        assertFalse(intent.hasExtra("sportsWebview"));
    }

    @Test
    public void sportsArticlesLoadFromTheSportsHostAndKeepTheFlagOnRelatedPosts() throws Exception {
        NewsDetailActivity activity = start(201, "2018-02-11 21:40:00", "sportsWebview");
        assertEquals("https://xyzsports.example/api/open_post.php?post_id=201", loadedUrl(activity));

        RecyclerView related = activity.findViewById(R.id.recyclerRelated);
        assertEquals(Arrays.asList("Captain injured before the derby"), titles(related, R.id.ntitle));
        rows(related).get(0).performClick();
        Intent intent = nextStarted();
        assertEquals(203, intent.getIntExtra("id", 0));
        // The sports flag is passed on to the related post, so sports articles keep loading from
        // the sports host as the reader moves between them.
        assertTrue(intent.getBooleanExtra("sportsWebview", false));
    }

    @Test
    public void blogArticlesLoadFromTheBlogsHostAndDatesThatDoNotParseStayAsTheyAre() throws Exception {
        NewsDetailActivity activity = start(301, "yesterday", "blogWebview");
        assertEquals("https://blogs.xyzherald.example/api/open_post.php?post_id=301", loadedUrl(activity));
        // A date that does not parse is shown exactly as received.
        assertEquals("yesterday", text(activity.getWindow().getDecorView(), R.id.date));
        RecyclerView related = activity.findViewById(R.id.recyclerRelated);
        // Here the related list gets an adapter with zero items rather than no adapter. It is set
        // from a network callback, hence the wait.
        waitFor(() -> related.getAdapter() != null);
        assertEquals(0, related.getAdapter().getItemCount());
    }

    @Test
    public void readsThePlainTextAloudAndStopReading() {
        NewsDetailActivity activity = start(101, "2018-02-12 10:05:00", null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric does not run the init listener by itself, so the test calls it with SUCCESS
        // to make the engine ready before play is tapped.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View play = activity.findViewById(R.id.linear_play);
        View stop = activity.findViewById(R.id.linear_stop);

        play.performClick();
        // The spoken text is the content with its HTML tags stripped and the all-capitals word
        // spelled out letter by letter; trim drops the whitespace around it.
        assertEquals("Shares rose for a third day, X Y Z Herald reports.", shadowOf(tts).getLastSpokenText().trim());
        // The play and stop buttons swap on the main looper after a delay, so the clock is
        // advanced five seconds before they are checked.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());

        stop.performClick();
        // Stop must halt the engine and put both buttons back as they were.
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void shareSendsThePostUrlThroughAChooser() {
        start(101, "2018-02-12 10:05:00", null).findViewById(R.id.fab_share_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send Intent as its EXTRA_INTENT, and that Intent carries the
        // post's url extra as plain text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://xyzherald.example/2018/02/12/markets-close-higher/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void collapsingTheAppBarSwapsTheDateBlockForTheTitleAndBack() {
        NewsDetailActivity activity = start(101, "2018-02-12 10:05:00", null);
        AppBarLayout appBar = activity.findViewById(R.id.appbar);
        View dateBlock = activity.findViewById(R.id.date_behavior);
        View title = activity.findViewById(R.id.title_appbar);

        // Passing false for animate makes the change immediate, and idling the main looper runs
        // the offset listener that swaps the views.
        appBar.setExpanded(false, false);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.GONE, dateBlock.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());

        appBar.setExpanded(true, false);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dateBlock.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
    }

    @Test
    public void anErrorStatusLeavesTheRelatedPostsEmpty() throws Exception {
        for (String flag : new String[]{null, "sportsWebview"}) {
            // For both the news path and the sports path, an error status leaves the related list
            // without an adapter.
            NewsDetailActivity activity = whenTheServerFails(1, () -> start(101, "2018-02-12 10:05:00", flag));
            assertNull(((RecyclerView) activity.findViewById(R.id.recyclerRelated)).getAdapter());
        }
    }
}
