/*
 * Plays one video by loading an embed page for its id into a WebView, with the title and
 * description shown beneath it and one banner ad. onCreate reads the video id, title, description
 * and playlist id that ProgramsPlaylist puts in the intent, configures the WebView, picks which ad
 * view to load from AndroidAdmobSingleMstatus, and wires a custom back button. The inner MyChrome
 * swaps the WebView for the page's full-screen view and back again. The WebViewClient set last
 * hands every link the page navigates to over to another app.
 */
package com.renberia.arynews.en.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class SingleVideo extends AppCompatActivity {


    private String videoId;
    private String videoTitle;
    private String videoDesc;
    private String videoPlaylistId;
    private TextView title;
    private TextView desc;
    private YouTubePlayerView youTubePlayerView;
    public static final String DEVELOPER_KEY = String.valueOf(R.string.sv_dev_api);
    private WebView webView;
    /**
     * Used here only to read its AndroidAdmobSingleMstatus flag.
     */
    private MainActivity mobileAds;
    private AdView mPublisherAdView;
    private TextView headingTitle;
    private Toolbar toolbar;
    private ImageButton backBtn;
    private FirebaseAnalytics mFirebaseAnalytics;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_video);
        // FULL_SENSOR lets the screen follow the device into any of the four orientations, reverse
        // portrait and reverse landscape included.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("SingleVideo", "SingleVideo");
        mFirebaseAnalytics.setUserProperty("section", "SingleVideo of ARYNews App");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        mFirebaseAnalytics.setCurrentScreen(this, "SingleVideo",
                getClass().getSimpleName());

        Intent intent = getIntent();
        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        videoDesc = intent.getStringExtra("videoDesc");
        videoPlaylistId = intent.getStringExtra("videoPlaylistId");

        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);

        mobileAds = new MainActivity();

        // WebView Settings
        webView = findViewById(R.id.webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        // Scripts in the embed page can run and keep data in DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // MyChrome handles the page's requests to enter and leave full screen.
        webView.setWebChromeClient(new MyChrome());
        webView.setWebViewClient(new WebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        // The video id from the intent becomes the ytid query value of the embed page.
        webView.loadUrl("https://api.arynews.tv/embed/yt.php?ytid="+videoId);

        /**
         * Ad settings for admob and g but not both
         */
        if (mobileAds.AndroidAdmobSingleMstatus){
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else if (!mobileAds.AndroidAdmobSingleMstatus){
            mPublisherAdView = findViewById(R.id.publisherAdViews);
            mPublisherAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mPublisherAdView.loadAd(adRequest);
        }

        // Toolbar setup
        toolbar = findViewById(R.id.cat_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The toolbar is hidden; the heading text and back button below take over its title and
        // back action.
        toolbar.setVisibility(View.GONE);
        headingTitle = findViewById(R.id.heading_title);
        backBtn = findViewById(R.id.backButton);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity that launched it.
                finish();
            }
        });
        headingTitle.setText(videoTitle);
        title.setText(videoTitle);
        desc.setText(videoDesc);
        // getSupportActionBar is dereferenced directly, so the theme must supply an action bar.
        getSupportActionBar().setTitle(videoTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This client replaces the two plain ones set earlier, so it is the one in effect. Every
        // navigation the page starts is sent to the system as an ACTION_VIEW intent, and returning
        // true stops the WebView from loading it itself. The first loadUrl does not pass through
        // this method.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like the system back action.
        onBackPressed();
        return true;
    }

    /**
     * Keeps at most one full-screen view attached to the window's decor view at a time.
     */
    private class MyChrome extends WebChromeClient
    {
        /**
         * The view the page last asked to show full screen; it is null until the first
         * onShowCustomView.
         */
        View fullscreen = null;

        @Override
        public void onHideCustomView()
        {
            // Assumes onShowCustomView ran first, because fullscreen is null before that. The view
            // is only hidden here; it is removed when a later full-screen view replaces it.
            this.fullscreen.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            webView.setVisibility(View.GONE);

            // Removes the view left from an earlier full-screen session before the new one is
            // added, so the decor never holds two.
            if (this.fullscreen != null)
            {
                FrameLayout decor = (FrameLayout)getWindow().getDecorView();
                decor.removeView(this.fullscreen);
            }
            this.fullscreen = view;

            FrameLayout decor = (FrameLayout)getWindow().getDecorView();
            // MATCH_PARENT in both directions makes the view cover the whole window, over the
            // hidden WebView.
            decor.addView(this.fullscreen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            this.fullscreen.setVisibility(View.VISIBLE);
        }

    }
}
