/*
 * Starts the home screen against the shared news server and checks the titles of the top posts and
 * the extras a tapped row passes to the article screen. A failing server must leave the home list
 * with no adapter at all. A last test binds the carousel adapter by itself to two posts parsed
 * with Gson.
 */
package com.renberia.arynews.en;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renberia.arynews.en.Activities.NewsDetailActivity;
import com.renberia.arynews.en.Adapters.CarouselAdapter;
import com.renberia.arynews.en.models.SpecificPosts;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends NewsServerTest {

    @Test
    public void homeListsTheTopPostsAndATapOpensTheArticle() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.home_recyclerview);

        assertEquals(Arrays.asList("Watch: the route of the transit line", "Markets close higher on tech rally",
                "City council approves new transit line", "Heavy rain expected across the north",
                "Central bank holds interest rates"), titles(list, R.id.ntitle));

        // Row 1 is the markets post, so its id 101, link, date, author and HTML content must all
        // reach the detail screen as extras.
        rows(list).get(1).performClick();
        Intent intent = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("id", 0));
        assertEquals("Markets close higher on tech rally", intent.getStringExtra("title"));
        assertEquals("https://xyzherald.example/2018/02/12/markets-close-higher/", intent.getStringExtra("url"));
        assertEquals("2018-02-12 10:05:00", intent.getStringExtra("date"));
        assertEquals("Amna Siddiqui", intent.getStringExtra("author"));
        assertEquals("<p>Shares rose for a third day, <strong>XYZ Herald</strong> reports.</p>", intent.getStringExtra("content"));
    }

    @Test
    public void anErrorStatusLeavesTheHomeEmpty() throws Exception {
        // One failed answer is enough here: the helper waits for it and then idles half a second
        // more, so the screen's late handling of the error has run before the adapter is checked.
        MainActivity home = whenTheServerFails(1, () -> Robolectric.buildActivity(MainActivity.class).setup().get());
        // An error answer must leave the adapter unset rather than empty, so the check is for
        // null.
        assertNull(((RecyclerView) home.findViewById(R.id.home_recyclerview)).getAdapter());
    }

    @Test
    public void theCarouselListsFewerThanFivePostsWhenThatIsAllThereIs() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<SpecificPosts> posts = new Gson().fromJson("[{\"title\": \"One\"}, {\"title\": \"Two\"}]",
                new TypeToken<List<SpecificPosts>>() {}.getType());

        // Two posts must give exactly two rows, so the carousel's count follows the list's size
        // when it holds fewer than five posts.
        assertEquals(Arrays.asList("One", "Two"), titles(list(activity, new CarouselAdapter(posts, activity)), R.id.ntitle));
    }
}
