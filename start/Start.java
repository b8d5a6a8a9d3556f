/*
 * Starts the home screen against the shared news server and prints each listed title, indented
 * under a heading, without asserting anything. titles() waits for the list's adapter, so the run
 * fails only if none is set within ten seconds.
 */
import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: does the host's part. With the API pointed at the news server of stubs/, it starts the
 * launcher, MainActivity, under Robolectric and prints the titles the home screen lists.
 * Run with: mvn -q test -Dtest=Start
 */
public class Start extends NewsServerTest {

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home:");
        for (String title : titles(home.findViewById(R.id.home_recyclerview), R.id.ntitle)) {
            System.out.println("  " + title);
        }
    }
}
