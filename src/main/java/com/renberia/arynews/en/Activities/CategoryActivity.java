/*
 * Shows a list of posts for one section, chosen by the "type" extra of the starting intent, and
 * opens a post's detail screen when a row is tapped. onCreate records the screen view with
 * Firebase Analytics, may load a banner ad and sets up the RecyclerView. It then starts one
 * Retrofit request for each of the substrings "blogsPage", "category" and "sportsPage" that the
 * type contains. Each response replaces the post lists, builds a new CategoryAdapter and attaches
 * a click listener that reads the tapped item from specificPostsList2 by position. The menu opens
 * the live stream player with a path and ad URI copied from MainActivity in onCreate.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.os.Bundle;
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

import com.renberia.arynews.en.Adapters.CategoryAdapter;
import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.SpecificPosts;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity{
    /**
     * Values read from the starting intent in onCreate; title fills the heading, pageType picks
     * which requests run, and isPage is sent with the category request.
     */
    private String title,icon, isPage, pageType, status;
    private CategoryAdapter adapter;
    private TextView headingTitle;
    private ImageButton backBtn;
    /**
     * Both lists are replaced from the same response body; the adapter shows specificPostsList
     * while the click handlers look items up in specificPostsList2 by adapter position, so the two
     * must keep the same order and size.
     */
    private List<SpecificPosts> specificPostsList = new ArrayList<>();
    private List<SpecificPosts> specificPostsList2 = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Holds whichever request was started last; each branch of onCreate reassigns it.
     */
    Call<Category> call;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ShimmerFrameLayout mShimmerFrameContainer;

    /**
     * Copied from a MainActivity instance in onCreate and passed as extras to the live stream
     * player from the menu.
     */
    private String android_exo_ads_uri;
    private String android_exo_path;
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);


        mShimmerFrameContainer = findViewById(R.id.shimmer_view_container1);


        // A new MainActivity object is built here to read its two stream fields; it is also handed
        // to the adapter in the category and sports branches.
        MainActivity Home = new MainActivity();
        android_exo_path = Home.android_exo_path;
        android_exo_ads_uri = Home.android_exo_ads_uri;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The bundle carries one custom key as the parameters of the SCREEN_VIEW event logged
        // below.
        Bundle bundle = new Bundle();
        bundle.putString("CategoryScreen", "Category Screen");
        mFirebaseAnalytics.setUserProperty("section", "Category Screen of ARYNews App");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        mFirebaseAnalytics.setCurrentScreen(this, "CategoryScreen", this.getClass().getSimpleName());

        // getStringExtra returns null for a missing extra; the "type" extra must be present
        // because the contains checks below call a method on pageType.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        icon = intent.getStringExtra("icon");
        isPage = intent.getStringExtra("isPage");
        pageType = intent.getStringExtra("type");
        status = intent.getStringExtra("status");

        toolbar = findViewById(R.id.cat_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        headingTitle = findViewById(R.id.heading_title);

        backBtn = findViewById(R.id.backButton);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the one below it on the back stack.
                finish();
            }
        });

        headingTitle.setText(title);

        // When the flag is false the footer banner is made visible and a default ad request is
        // loaded; when it is true nothing happens here and the banner keeps its layout state.
        if(MainActivity.AndroidAdmobSingleCatfishBstatus || MainActivity.AndroidAdmobSingleCatfishBstatus){


        }else{
            // FOR BANNER
            AdView mAdView = findViewById(R.id.catfishFooterSingle);

            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequests = new AdRequest.Builder().build();
            mAdView.loadAd(adRequests);
        }


        recyclerView = findViewById(R.id.category_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass its scroll gestures to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);



        // The three checks are independent, not else-if: a type containing more than one of the
        // substrings starts several requests, and whichever response arrives last sets the
        // adapter. A type containing none leaves the list empty, and the shimmer is never stopped
        // by this code.
        if (pageType.contains("blogsPage")) {
            // The blogs list comes from the menu client with a fixed file name, while the other
            // two branches use the category client.
            call = ApiClient.getMenuClient().create(ApiInterface.class).getCat("blogsweb.txt");
            call.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    // An error status has no body; it ends the loading as a failure does.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    specificPostsList = response.body().getSpecificPosts();
                    specificPostsList2 = response.body().getSpecificPosts();

                    // In this branch the shimmer stays up until a response or a failure arrives.
                    mShimmerFrameContainer.stopShimmer();
                    mShimmerFrameContainer.setVisibility(View.GONE);

                    // A new adapter is built on every response; notifyDataSetChanged after
                    // setAdapter redraws the rows from the fresh list.
                    adapter = new CategoryAdapter(specificPostsList, CategoryActivity.this,mainActivity);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                    // Blog taps add the blogWebview flag, so the detail screen receives a marker
                    // that plain category taps never send.
                    adapter.setOnItemClickListner(new CategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent intent = new Intent(CategoryActivity.this, NewsDetailActivity.class);
                            // position is the adapter position, used as an index into
                            // specificPostsList2; tapping the third row reads index 2.
                            SpecificPosts item = specificPostsList2.get(position);

                            intent.putExtra("blogWebview", true);

                            intent.putExtra("id", item.getID());
                            intent.putExtra("title", item.getTitle());
                            intent.putExtra("url", item.getPermalink());
                            intent.putExtra("author_img", item.getAuthor_pic());
                            intent.putExtra("img", item.getThumbnail());
                            intent.putExtra("date", item.getDate());

                            // Both source and author are filled from the author display name.
                            intent.putExtra("source", item.getAuthor_display_name());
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



        // Here the shimmer is hidden before the request starts, so the list area is blank until
        // the response arrives.
        if (pageType.contains("category")) {
            mShimmerFrameContainer.stopShimmer();
            mShimmerFrameContainer.setVisibility(View.GONE);

            // isPage from the intent is passed as the second argument and the literal "category"
            // as the last; CategoryListActivity makes the same call with its own tag name and tag
            // type.
            call = ApiClient.getCatClient().create(ApiInterface.class).getCatliveData("50",isPage,"post","category");
            call.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                        // A missing body leaves any earlier adapter in place, and nothing else is
                        // reported.
                        if (response.body() == null) {
                            return;
                        }
                        specificPostsList = response.body().getSpecificPosts();
                        specificPostsList2 = response.body().getSpecificPosts();


                        adapter = new CategoryAdapter(specificPostsList, CategoryActivity.this,Home);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                        // initListner needs the adapter just assigned above, so it is called only
                        // after that assignment.
                        initListner();

                }
                @Override
                public void onFailure(Call<Category> call, Throwable t) {

                }
            });
        }


        // Like the category branch, this one hides the shimmer first, but it fetches a fixed file
        // and marks taps with sportsWebview.
        if (pageType.contains("sportsPage")) {
            mShimmerFrameContainer.stopShimmer();
            mShimmerFrameContainer.setVisibility(View.GONE);

            call = ApiClient.getCatClient().create(ApiInterface.class).getCat("appSports2.txt");
            call.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    if (response.body() == null) {
                        return;
                    }
                    specificPostsList = response.body().getSpecificPosts();
                    specificPostsList2 = response.body().getSpecificPosts();


                    adapter = new CategoryAdapter(specificPostsList, CategoryActivity.this,Home);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                    adapter.setOnItemClickListner(new CategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Intent intent = new Intent(CategoryActivity.this, NewsDetailActivity.class);
                            SpecificPosts item = specificPostsList2.get(position);

                            intent.putExtra("sportsWebview", true);

                            intent.putExtra("id", item.getID());
                            intent.putExtra("title", item.getTitle());
                            intent.putExtra("url", item.getPermalink());
                            intent.putExtra("author_img", item.getAuthor_pic());
                            intent.putExtra("img", item.getThumbnail());
                            intent.putExtra("date", item.getDate());

                            intent.putExtra("source", item.getAuthor_display_name());
                            intent.putExtra("author", item.getAuthor_display_name());

                            intent.putExtra("content", item.getContent());

                            startActivity(intent);

                        }
                    });
                }
                @Override
                public void onFailure(Call<Category> call, Throwable t) {

                }
            });
        }

     }

     /**
      * Attaches the category branch's click handler, which reads the tapped item from
      * specificPostsList2 by position and opens NewsDetailActivity with the post's fields and no
      * webview flag. The adapter field must already be set or the first line throws a
      * NullPointerException.
      */
     private void initListner(){
         adapter.setOnItemClickListner(new CategoryAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(View v, int position) {
                 Intent intent = new Intent(CategoryActivity.this, NewsDetailActivity.class);
                 SpecificPosts item = specificPostsList2.get(position);

                 intent.putExtra("id", item.getID());
                 intent.putExtra("title",item.getTitle());
                 intent.putExtra("url",item.getPermalink());
                 intent.putExtra("author_img",item.getAuthor_pic());
                 intent.putExtra("img",item.getThumbnail());
                 intent.putExtra("date",item.getDate());

                 intent.putExtra("source",item.getAuthor_display_name());
                 intent.putExtra("author", item.getAuthor_display_name());

                 intent.putExtra("content", item.getContent());

                 startActivity(intent);

             }
         });

     }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_category items to the options menu; returning the superclass result keeps
        // the menu shown.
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
                 intent = new Intent(CategoryActivity.this, LiveStreamAlternate.class);
                 intent.putExtra("exo_source", android_exo_path);
                 intent.putExtra("exo_ads", android_exo_ads_uri);
                 startActivity(intent);
                 break;
             case R.id.live_stream_btn:
                 intent = new Intent(CategoryActivity.this, LiveStreamAlternate.class);
                 intent.putExtra("exo_source", android_exo_path);
                 intent.putExtra("exo_ads", android_exo_ads_uri);
                 startActivity(intent);
                 break;

         }
         // The superclass result is returned even after a handled item, so the click is not
         // reported as consumed here.
         return super.onOptionsItemSelected(item);
     }

}
