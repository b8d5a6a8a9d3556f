/*
 * Checks two adapters outside any screen by placing each alone in a bare list on a plain activity.
 * The menu adapter gets sidebar entries parsed with Gson, and the livestream adapter gets the
 * posts the shared server returns for the top category. A tap goes through the menu adapter's item
 * listener, which reports the tapped row's position.
 */
package com.renberia.arynews.en.Adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Sidebar;
import com.renberia.arynews.en.models.SpecificPosts;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The adapters that no screen of the first commit joins, each in a RecyclerView of its own. */
public class UnjoinedAdaptersTest extends NewsServerTest {

    /**
     * A field, so JUnit builds a fresh activity for every test method; list() then replaces that
     * activity's content with the adapter's own list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void menuAdapterListsTheSidebarTitlesAndReportsTheTappedPosition() throws Exception {
        List<Sidebar> sidebar = new Gson().fromJson("[{\"title\": \"Home\"}, {\"title\": \"Business\"}]",
                new TypeToken<List<Sidebar>>() {}.getType());
        MenuAdapter adapter = new MenuAdapter(sidebar, activity);
        List<Integer> tapped = new ArrayList<>();
        // Records each reported position, so the assertion below sees both which row was tapped
        // and that only one tap was reported.
        adapter.setOnItemClickListener((view, position) -> tapped.add(position));
        RecyclerView list = list(activity, adapter);

        assertEquals(Arrays.asList("Home", "Business"), titles(list, R.id.menu_item_title));
        rows(list).get(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }

    @Test
    public void livestreamListBindsTheAdRowTheAuthorCardAndTitles() throws Exception {
        // Calls the category client directly and synchronously with execute(), so the posts come
        // from the news server the base class points at, with no looper wait.
        List<SpecificPosts> posts = ApiClient.getCatClient().create(ApiInterface.class).getHomeTop("top.txt")
                .execute().body().getSpecificPosts();
        List<View> rows = rows(list(activity, new LivestreamNewsListAdapter(posts, activity)));

        // The expected rows are an ad at row 0, the author card at row 1 and titles from row 2 on,
        // so the author card and title checks use those indices.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ad_view).getVisibility());
        assertEquals("Amna Siddiqui", text(rows.get(1), R.id.autor_name));
        assertEquals("2018-02-12 10:05:00", text(rows.get(1), R.id.date_right));
        assertEquals("City council approves new transit line", text(rows.get(2), R.id.ntitle));
    }
}
