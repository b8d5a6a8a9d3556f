/*
 * Starts a request for the home-top post list when created. Once a response with a body arrives,
 * it shows those posts in a vertical RecyclerView through CarouselAdapter, and tapping a row opens
 * NewsDetailActivity with the post's fields packed as Intent extras. The static and instance
 * fields near the top are plain settings read elsewhere; nothing in this class changes them.
 */
package com.renberia.arynews.en;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.Activities.NewsDetailActivity;
import com.renberia.arynews.en.Adapters.CarouselAdapter;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.SpecificPosts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: lists the home-top posts through CarouselAdapter. It also holds the ad switches,
 * ad codes and stream addresses that the other screens read.
 */
public class MainActivity extends AppCompatActivity {

    public static boolean AndroidAdmobSingleMstatus = false;
    public static boolean AndroidAdmobPostPageMstatus = false;
    public static boolean AndroidAdmobSingleCatfishBstatus = false;
    public static String AndroidAdmobSingleMAcode = "YOUR_ADMOB_APP_ID";
    public static String AndroidAdmobPostPageMAcode = "YOUR_ADMOB_APP_ID";
    public static String AndroidAdmobSingleCatfishBAcode = "YOUR_ADMOB_APP_ID";
    public static String AndroidAudioStreamPath = "https://xyzherald.example/live/audio.mp3";

    // Read from instances that are never started, so they are set here.
    public String android_exo_path = "https://xyzherald.example/live/index.m3u8";
    public String android_exo_ads_uri = "https://xyzherald.example/live/vast.xml";

    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the response's list. The click handler reads this field at
     * tap time, so a position indexes the same list the adapter was given.
     */
    private List<SpecificPosts> specificPostsList = new ArrayList<>();
    Call<Category> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.home_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // getCatClient builds a new Retrofit instance whose base address is read from the CAT_URL
        // system property at this moment; the request path is "top.txt".
        call = ApiClient.getCatClient().create(ApiInterface.class).getHomeTop("top.txt");
        // enqueue runs the request off the main thread, and ApiClient's callback executor posts
        // both callbacks back onto the main thread, so they may touch views directly.
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // Retrofit gives a null body for a non-success status, so an error response leaves
                // the list without an adapter.
                if (response.body() == null) {
                    return;
                }
                specificPostsList = response.body().getSpecificPosts();

                CarouselAdapter adapter = new CarouselAdapter(specificPostsList, MainActivity.this);
                adapter.setOnItemClickListner(new CarouselAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(MainActivity.this, NewsDetailActivity.class);
                        SpecificPosts item = specificPostsList.get(position);

                        // NewsDetailActivityTest starts the detail screen with this same set of
                        // keys, so a change to a key here should be matched there.
                        intent.putExtra("id", item.getID());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("url", item.getPermalink());
                        intent.putExtra("author_img", item.getAuthor_pic());
                        intent.putExtra("img", item.getThumbnail());
                        intent.putExtra("date", item.getDate());

                        // Both keys carry the author's display name.
                        intent.putExtra("source", item.getAuthor_display_name());
                        intent.putExtra("author", item.getAuthor_display_name());

                        intent.putExtra("content", item.getContent());

                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {

            }
        });
    }
}
