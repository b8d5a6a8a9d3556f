/*
 * Shows one program's videos in a two-column grid and, when the program has an audio link, a
 * button that opens audio playback. onCreate reads the program id, name and audio link from the
 * launching intent, sets up the grid and title, then calls loadData. loadData fetches the playlist
 * asynchronously through ApiInterface.getPlaylist. Its response callback builds an HVCarousel over
 * the returned items, and a tap on an item opens SingleVideo with that item's video id, title,
 * description and playlist id. The grid stays empty until a response with a body arrives.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.Adapters.HVCarousel;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.YoutubeResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramsPlaylist extends AppCompatActivity {
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set by loadData, which runs once per onCreate, so this holds the single playlist request of
     * this screen.
     */
    Call<YoutubeResponse> call;
    private HVCarousel playlistAdapter;
    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the response's items in onResponse; the item click handler
     * reads video details from it by adapter position.
     */
    private List<YoutubeResponse.Item> itemList = new ArrayList<>();
    /**
     * Playlist id from the "pid" extra, sent to getPlaylist.
     */
    private String key;
    private String title;
    private GridLayoutManager gridLayoutManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Audio link from the "program_scloud" extra; it decides whether the listen button is shown.
     */
    private String scloud;
    private LinearLayout audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programs_playlist);

        audioManager = findViewById(R.id.listen_audio);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("ProgramsPlaylist", "ProgramsPlaylist");
        mFirebaseAnalytics.setUserProperty("section", "ProgramsPlaylist of ARYNews App");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        mFirebaseAnalytics.setCurrentScreen(this, "ProgramsPlaylist",
                getClass().getSimpleName());

        Intent intent = getIntent();
        // All three extras are expected from the launching screen; scloud has contains called on
        // it directly, so "program_scloud" must be present.
        key = intent.getStringExtra("pid");
        title = intent.getStringExtra("program_name");
        scloud = intent.getStringExtra("program_scloud");

//        Audio portion
        if(scloud.contains("http")){
            audioManager.setVisibility(View.VISIBLE);
            audioManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AudioCloud receives the program name and the audio link under "pname" and
                    // "ppath".
                    Intent intent = new Intent(ProgramsPlaylist.this, AudioCloud.class);
                    intent.putExtra("pname", title);
                    intent.putExtra("ppath", scloud);
                    startActivity(intent);
                }
            });
        } else {
            audioManager.setVisibility(View.GONE);
        }

        Log.d("KeyIsHere", key);

        recyclerView = findViewById(R.id.programsplaylistrv);
        gridLayoutManager = new GridLayoutManager(ProgramsPlaylist.this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // getSupportActionBar is dereferenced directly, so the activity's theme must supply an
        // action bar.
        getSupportActionBar().setTitle(title);
        loadData();

        // This listener only logs on scroll; it loads no further pages.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("ScrollTag", "Data Loaded");
            }
        });
    }

    private void loadData() {
        // A service is created from ApiClient's menu client each time loadData runs.
        ApiInterface service = ApiClient.getMenuClient().create(ApiInterface.class);
        call = service.getPlaylist(key);

        // Retrofit on Android delivers these callbacks on the main thread, which lets onResponse
        // change views directly.
        call.enqueue(new Callback<YoutubeResponse>() {
            @Override
            public void onResponse(Call<YoutubeResponse> call, Response<YoutubeResponse> response) {
                // A null body, as Retrofit gives for a non-success status, leaves the grid empty
                // with no message shown.
                if (response.body() == null) {
                    return;
                }
                itemList = response.body().getItems();
                List<YoutubeResponse.Item> items = response.body().getItems();
                // Guards get(0), which would throw on an empty playlist; an empty list still
                // produces an adapter with no cells.
                if (!items.isEmpty()) {
                    Log.d("JSONData", items.get(0).getSnippet().getThumbnails().getMedium().getUrl());
                }
                playlistAdapter = new HVCarousel(items, ProgramsPlaylist.this);
                recyclerView.setAdapter(playlistAdapter);
                playlistAdapter.notifyDataSetChanged();
                playlistAdapter.setOnItemClickListener(new HVCarousel.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(ProgramsPlaylist.this, SingleVideo.class);
                        // position indexes itemList, the items of this same response, so the
                        // extras describe the tapped cell.
                        intent.putExtra("videoId", itemList.get(position).getSnippet().getResourceId().getVideoId());
                        intent.putExtra("videoTitle", itemList.get(position).getSnippet().getTitle());
                        intent.putExtra("videoDesc", itemList.get(position).getSnippet().getDescription());
                        intent.putExtra("videoPlaylistId", itemList.get(position).getSnippet().getPlaylistId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(Call<YoutubeResponse> call, Throwable t) {
                // Network or parsing failures are only logged, and the screen stays empty.
                Log.d("YahanError", String.valueOf(t.getMessage()));
            }
        });
    }
}
