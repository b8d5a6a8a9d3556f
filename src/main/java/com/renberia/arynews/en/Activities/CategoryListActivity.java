/*
 * Lists the posts for one tag and opens a post's detail screen when a row is tapped. onCreate
 * records the screen view with Firebase Analytics, sets up the RecyclerView and heading, then
 * sends one Retrofit request built from the tag name and tag type in the starting intent. The
 * response builds a NewsListAdapter over the returned posts, hides the shimmer and attaches a
 * click listener that reads items from the same list by position. The menu opens the live stream
 * player with a path and ad URI copied from MainActivity.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.Adapters.NewsListAdapter;
import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.SpecificPosts;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CategoryListActivity extends AppCompatActivity {
    private NewsListAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * Replaced with the response's post list; the adapter and the click handler both read this one
     * list, so positions line up.
     */
    private List<SpecificPosts> specificPostsList = new ArrayList<>();


    /**
     * The single request started in onCreate.
     */
    Call<Category> call;

    private Toolbar toolbar;
    private TextView headingTitle;
    private RecyclerView.LayoutManager layoutManager;
    private ImageButton backBtn;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ShimmerFrameLayout mShimmerFrameContainer;


    /**
     * Copied from a MainActivity instance in onCreate and passed to the live stream player from
     * the menu.
     */
    private String android_exo_ads_uri;
    private String android_exo_path;
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        mShimmerFrameContainer = findViewById(R.id.shimmer_view_container1);


        // A new MainActivity object is built here only to read the two stream fields.
        MainActivity Home = new MainActivity();
        android_exo_path = Home.android_exo_path;
        android_exo_ads_uri = Home.android_exo_ads_uri;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The bundle is sent as the parameters of the SCREEN_VIEW event; the user property and the
        // current screen name are set alongside it.
        Bundle bundle = new Bundle();
        bundle.putString("CategoryListScreen", "CategoryListScreen");
        mFirebaseAnalytics.setUserProperty("section", "CategoryListScreen of ARYNews App");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        mFirebaseAnalytics.setCurrentScreen(this, "CategoryListScreen", this.getClass().getSimpleName());

        recyclerView = findViewById(R.id.category_list_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        //passing categoryList title and id
        Intent intent = getIntent();
        // tag_name and tag_type are sent unchanged as the second and fourth request arguments; a
        // missing extra arrives as null.
        String id = intent.getStringExtra("tag_name");
        String type = intent.getStringExtra("tag_type");
        String title = intent.getStringExtra("title");

        //toolbar
        toolbar = findViewById(R.id.cat_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        //heading title of toolbar
        headingTitle = findViewById(R.id.heading_title);
        backBtn = findViewById(R.id.backButton);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headingTitle.setText(title);


        // Both branches are empty, so the ad flag has no effect on this screen.
        if(MainActivity.AndroidAdmobSingleCatfishBstatus){


        }else {


        }







        // enqueue returns at once, and the callbacks below run later, after onCreate has finished.
        call = ApiClient.getCatClient().create(ApiInterface.class).getCatliveData("50",id,"post",type);
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // An error status has no body; it ends the loading as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                specificPostsList = response.body().getSpecificPosts();
                // Logs the whole list's toString under the tag "Tag" each time a response arrives.
                Log.d("Tag",specificPostsList.toString());


                // A new adapter is set on each response; notifyDataSetChanged then redraws the
                // rows from the list.
                adapter = new NewsListAdapter(specificPostsList, CategoryListActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The shimmer is hidden after a response, or after a failure, which leaves the list
                // empty.
                mShimmerFrameContainer.stopShimmer();
                mShimmerFrameContainer.setVisibility(View.GONE);

                adapter.setOnItemClickListner(new NewsListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Intent intent = new Intent(CategoryListActivity.this, NewsDetailActivity.class);
                        // position indexes specificPostsList, the list the adapter was built with;
                        // the first row reads index 0.
                        SpecificPosts item = specificPostsList.get(position);

                        intent.putExtra("id", item.getID());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("url",item.getPermalink());
                        intent.putExtra("author_img",item.getAuthor_pic());
                        intent.putExtra("img",item.getThumbnail());
                        intent.putExtra("date",item.getDate());

                        // Both source and author carry the author display name.
                        intent.putExtra("source",item.getAuthor_display_name());
                        intent.putExtra("author", item.getAuthor_display_name());

                        intent.putExtra("content", item.getContent());

                        startActivity(intent);

                    }
                });


            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                mShimmerFrameContainer.stopShimmer();
                mShimmerFrameContainer.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Both the live audio and live stream buttons open the live stream player.
        int id = item.getItemId();

        switch (id) {
            case R.id.live_audio_btn:
                intent = new Intent(CategoryListActivity.this, LiveStreamAlternate.class);
                intent.putExtra("exo_source", android_exo_path);
                intent.putExtra("exo_ads", android_exo_ads_uri);
                startActivity(intent);
                break;
            case R.id.live_stream_btn:
                intent = new Intent(CategoryListActivity.this, LiveStreamAlternate.class);
                intent.putExtra("exo_source", android_exo_path);
                intent.putExtra("exo_ads", android_exo_ads_uri);
                startActivity(intent);
                break;

        }
        // The superclass result is returned for every item, whether handled above or not.
        return super.onOptionsItemSelected(item);
    }
}
