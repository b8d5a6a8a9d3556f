import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. It points the API at the news server of stubs/, starts the
 * launcher, MainActivity, under Robolectric and prints the titles the home screen lists.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        NewsServer server = NewsServer.start();
        System.setProperty(ApiClient.CAT_URL, server.url());
        System.setProperty(ApiClient.MENU_URL, server.url());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.home_recyclerview);
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        System.out.println("Home:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.ntitle)).getText());
        }
        server.stop();
    }
}
