/*
 * Starts Main2Activity and checks that its ViewPager of top stories has one page per post, with
 * titles in order. It also checks that an error status leaves the pager without an adapter.
 */
package com.renberia.arynews.en.Activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class Main2ActivityTest extends NewsServerTest {

    @Test
    public void pagerShowsOnePageAPostOfTheTopStories() throws Exception {
        ViewPager pager = Robolectric.buildActivity(Main2Activity.class).setup().get().findViewById(R.id.viewPager);
        // The adapter is set from a network callback, so the test waits for it.
        waitFor(() -> pager.getAdapter() != null);
        // ViewPager only creates page views when it is measured and laid out, so a fixed 720 by
        // 1280 pass is needed before getChildAt(0) returns the first page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);

        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Watch: the route of the transit line", text(pager.getChildAt(0), R.id.ntitle));
    }

    @Test
    public void anErrorStatusLeavesThePagerEmpty() throws Exception {
        Main2Activity activity = whenTheServerFails(1, () -> Robolectric.buildActivity(Main2Activity.class).setup().get());
        assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
    }
}
