/*
 * Shows one article. onCreate reads the post's title, author, date, images and HTML body from the
 * launching Intent, fills the header views, and loads the full post into a WebView from one of
 * three hosts chosen by the blog and sports flags. It then places banner ads, whose kind depends
 * on static flags in MainActivity, wires a share button, and sets up text-to-speech that reads the
 * body as plain text. A Retrofit call fills a two-column grid with related posts, and tapping one
 * starts a new instance of this activity with the same kind of extras. The TextToSpeech engine and
 * the delayed control swap in ttsHandler are shared by the click handlers and the lifecycle
 * methods, which stop speech on pause and shut the engine down on back or destroy.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renberia.arynews.en.Adapters.NewsListAdapter;
import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.Utils;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.SpecificPosts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the app bar's offset listener in onCreate, so onOffsetChanged switches
 * between the date block and the compact title as the header collapses.
 */
public class NewsDetailActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener{
    private TextView pauseTextView;
    private TextView playTextView;
    private TextView time;
    private TextView date;
    private TextView title;
    private TextView appbar_title,appbar_subtitle;
    private CardView cardView;
    private LinearLayout titleAppbar;
    private FrameLayout date_behavior;
    private Toolbar toolbar;
    /**
     * Starts false, and onOffsetChanged flips it on each switch, so true means the date block is
     * showing and false means the compact title is showing.
     */
    private boolean isHideToolBarView = false;
    private ShimmerFrameLayout mShimmerFrameContainer;
    /**
     * Filled from the "id" extra with a default of 0, and used both in the post page address and
     * as the key for the related-posts request.
     */
    private Integer mid;
    private String mUrl;
    private String mImg;
    private String mTitle;
    private String mDate;
    private String mSource;
    private String mAuthor;
    private String mAuthorImg;
    private ImageView mAimg;
    private String htmlstyle;
    private String otherpart;
    private Boolean isSports;
    private Boolean isBlog;
    /**
     * Holds the list from the latest related-posts response; the item click handlers index into it
     * by adapter position, so it must be the same list the adapter was built with.
     */
    private List<SpecificPosts> specificPostsList;
    private NewsListAdapter adapter;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ImageButton ttsButtonPlay;
    private ImageButton ttsButtonPause;
    private ImageView imageView;
    private AppBarLayout appBarLayout;
    private ImageButton tts_button;
    private ImageButton tts_button_stop;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout2;
    private ProgressBar progressBar;
    /**
     * Created while the activity is being built on the main thread, so its delayed runnables touch
     * views on that thread; onPause clears it to drop a pending control swap.
     */
    private final Handler ttsHandler = new Handler();
    private TextToSpeech textToSpeech;
    private PublisherAdView mPublisherAdView;
    private PublisherAdView mFooterAdView;
    /**
     * Static flags and ad codes are read through these references; Java resolves static members by
     * the declared type, so reading them does not depend on what the references hold.
     */
    private MainActivity mainActivity,mobileAds;
    private String content, content2;
    /**
     * Holds whichever related-posts request was started last; isSports selects exactly one of the
     * two enqueue branches, so only one request is made.
     */
    Call<Category> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar above has installed the toolbar; the empty title
        // leaves room for the app's own title views.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set WebView Style HTML
        htmlstyle = "<style type=\"text/css\">\n" +
                "\t\t@font-face {\n" +
                "\t\t  font-family: helevetica;\n" +
                "\t\t  src: url(\"file:///android_asset/font/helveticaneue_light.ttf\");\n" +
                "\t\t}\n" +
                "\t\thtml, p, strong, div, iframe{\n" +
                "\t\t\tfont-family: helevetica !important;\n" +
                "\t\t    word-break: break-word !important;\n" +
                "\t\t    white-space: pre-line !important;\n" +
                "\t\t    font-size: 19px !important;\n" +
                "\t\t},\n" +
                "\t\tiframe, img {\n" +
                "\t\t\twidth: 100% !important;\n" +
                "\t\t}\n" +
                "\t\timg {\n" +
                "\t\t\twidth: 100%;\n" +
                "\t\t}\n" +
                "\n" +
                "\t</style>";

        otherpart = "\n" +
                "\n" +
                "<h2><a href=\"https://demo.xyzherald.example/2018/02/10/israel-shoots-iranian-drone-strikes/\">Israel intercepts Iranian drone, jet shot down by Syria</a></h2>\n" +
                "<p><p><strong>JERUSALEM: Syrian anti-aircraft fire shot down an Israeli jet on Saturday, the military said, after Israel intercepted an Iranian drone launched from Syria and struck an Iranian target there.</strong></p>\n" +
                "<p>Footage from northern Israel showed what appeared to be white aircraft debris scattered on the ground.</p>\n" +
                "<p>It was one of the most serious incidents involving Israel, Iran and Syria since the start of the Syrian civil war almost eight years ago.</p>\n" +
                "<p>“A combat helicopter successfully intercepted an Iranian UAV that was launched from Syria and infiltrated Israel,” the Israeli military said in a statement.</p>\n" +
                "<p style=\"font-style: inherit; font-weight: inherit;\">“IDF (Israel Defence Forces) has targeted the Iranian control systems in Syria that sent the #UAV into Israeli airspace. Massive Syrian Anti-Air fire, one F16 crashed in Israel, pilots safe,” Israeli military spokesman Lieutenant Colonel Jonathan Conricus said on Twitter.</p>\n" +
                "<p style=\"font-style: inherit; font-weight: inherit;\"><img class=\"aligncenter wp-image-272384 size-full\"  data-src=\"https://demo.xyzherald.example/wp-content/uploads/2018/02/c1-1.jpg\" alt=\"\" width=\"670\" height=\"450\" srcset=\"https://demo.xyzherald.example/wp-content/uploads/2018/02/c1-1.jpg 670w, https://demo.xyzherald.example/wp-content/uploads/2018/02/c1-1-300x201.jpg 300w\" sizes=\"(max-width: 670px) 100vw, 670px\" /></p>\n" +
                "<p style=\"font-style: inherit; font-weight: inherit;\">Syrian state media cited a military source as saying Syrian air defences had opened fire in response to an Israeli act of “aggression” against a military base and hit “more than one plane”.</p>\n" +
                "<p>“The Israeli enemy entity at dawn today conducted a new aggression against one of the military bases in the central region. Our air defences confronted it and hit more than one plane,” the unidentified military source said.</p>\n" +
                "<p>Israeli media said the jet crashed in northern Israel.</p>\n" +
                "<p>Israeli Prime Minister Benjamin Netanyahu paid a rare visit to the Israel-Syria front on Tuesday and warned Israel’s enemies not to “test” its resolve. He did not mention by name Iran or its Lebanese militia ally, Hezbollah, both main players in Syria’s civil war.</p>\n" +
                "<p>Netanyahu has been cautioning against any attempt by Iran to deepen its military foothold in Syria or construct missile factories in neighbouring Lebanon.</p>\n" +
                "<p>Israel has seen spillover violence from the Syrian civil war. It has opened fire at times to foil what it deemed deliberate cross-border attacks and has struck suspected Hezbollah arms shipments around 100 times in Syria during the civil war.</p>\n" +
                "</p>\n";


        // Cleared so the collapsing toolbar draws no title of its own; titleAppbar and
        // date_behavior carry the title and date instead.
        CollapsingToolbarLayout collapsingToolbarLayout= findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("");



        appBarLayout = findViewById(R.id.appbar);
        // From here on every scroll of the app bar calls onOffsetChanged, which needs
        // date_behavior and titleAppbar, looked up right below.
        appBarLayout.addOnOffsetChangedListener(this);

        date_behavior = findViewById(R.id.date_behavior);
        titleAppbar = findViewById(R.id.title_appbar);
        imageView = findViewById(R.id.backdrop);
        appbar_title = findViewById(R.id.title_on_appbar);
        appbar_subtitle = findViewById(R.id.subtitle_on_appbar);

        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        title = findViewById(R.id.title);
        mAimg = findViewById(R.id.author_image);

        playTextView = findViewById(R.id.playTextView);
        pauseTextView = findViewById(R.id.pauseTextView);

        ttsButtonPlay = findViewById(R.id.ttsBtn);
        ttsButtonPause = findViewById(R.id.ttsBtnPause);

        // Meta card view
        cardView = findViewById(R.id.cardMeta);

        //Associated Gets data from the previous activity
        Intent intent = getIntent();
        // A missing extra gives 0, which still builds a page address and a related-posts request.
        mid = intent.getIntExtra("id",0);
        mAuthorImg = intent.getStringExtra("author_img");
        mUrl = intent.getStringExtra("url");

        // getBooleanExtra never returns null, so the boxed flags can be unboxed safely in the
        // branch tests below.
        isSports = intent.getBooleanExtra("sportsWebview",false);
        isBlog = intent.getBooleanExtra("blogWebview",false);
        mImg = intent.getStringExtra("img");
        mTitle = intent.getStringExtra("title");
        mDate = intent.getStringExtra("date");
        mSource = intent.getStringExtra("source");
        mAuthor = intent.getStringExtra("author");
        content=intent.getStringExtra("content");
        // Html.fromHtml strips the markup so the speech engine reads only the text; content keeps
        // the raw HTML for logging.
        content2 = Html.fromHtml(intent.getStringExtra("content")).toString();
        // Spell the brand out so text-to-speech reads it letter by letter
        content2 = content2.replace("XYZ Herald","X Y Z Herald");

        //Set Image with Glide library
        RequestOptions options= new RequestOptions();
        // The same options object serves both image loads below, so either image falls back to the
        // error drawable from Utils when its load fails.
        options.error(Utils.getRandomDrawbleColor());
        Glide.with(this)
                .load(mImg)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        Glide.with(this)
                .load(mAuthorImg.replace("/en","/"))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mAimg);


        appbar_title.setText(mTitle);
        appbar_subtitle.setText(mAuthor);
        date.setText(Utils.DateFormat(mDate));
        title.setText(mTitle);
        // Prefixes the author with a bullet separator only when there is text; this runs after
        // appbar_subtitle has already shown the plain value.
        if (mAuthor != null && !mAuthor.isEmpty()){
            mAuthor = " •"+mAuthor;
        }
        // The "source" extra fills the time view, and the related-post handlers put the author
        // display name into that extra.
        time.setText(mSource);


        // The flags are tested independently; with neither set the default host is used, and with
        // both set both loaders run on the same WebView, the sports one starting last.
        if (isBlog){
            initWebViewBlogs(mUrl);
        }
        if (isSports){
            initWebViewSports(mUrl);
        }
        if (!isBlog && !isSports){
            initWebView(mUrl);
        }

        // Begin Ad Manager Widget
        if(MainActivity.AndroidAdmobPostPageMstatus==true){
            AdView mAdView = findViewById(R.id.adViewsLB);
            mAdView.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, MainActivity.AndroidAdmobPostPageMAcode);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else if(mainActivity.AndroidAdmobPostPageMstatus==false) {
            mPublisherAdView = findViewById(R.id.publisherAdViewSingleLB);
            mPublisherAdView.setVisibility(View.VISIBLE);
            PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
            // Ad Manager requires the ad size before loadAd, so this call must stay above the
            // load.
            mPublisherAdView.setAdSizes(AdSize.LARGE_BANNER);
            mPublisherAdView.loadAd(publisherAdRequest);

            mPublisherAdView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int i) {
                }
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdClosed() {
                }
                @Override
                public void onAdClicked() {
                }
            });
        }

        // The footer slot follows the same pattern as the post-page slot, but uses the catfish
        // flag, its own code and the smaller standard banner size.
        if(mainActivity.AndroidAdmobSingleCatfishBstatus==true){
            AdView mAdView = findViewById(R.id.footer_adview);
            mAdView.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, MainActivity.AndroidAdmobSingleCatfishBAcode);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else if(mainActivity.AndroidAdmobSingleCatfishBstatus==false) {
            mFooterAdView = findViewById(R.id.catfishFooterSingle);
            mFooterAdView.setVisibility(View.VISIBLE);
            PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
            mFooterAdView.setAdSizes(AdSize.BANNER);
            mFooterAdView.loadAd(publisherAdRequest);

            mFooterAdView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int i) {
                }
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdClosed() {
                }
                @Override
                public void onAdClicked() {
                }
            });
        }

        // Shares only the article address as plain text through the system chooser, with a fixed
        // subject line.
        FloatingActionButton fab = findViewById(R.id.fab_share_btn);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"XYZ HERALD");
                sendIntent.putExtra(Intent.EXTRA_TEXT,mUrl);
                startActivity(Intent.createChooser(sendIntent,"Shearing Option"));
            }
        });

        // The in-content slot uses a medium rectangle; its PublisherAdView replaces the one stored
        // in mPublisherAdView by the first slot, so the field ends up referring to this view.
        if(mobileAds.AndroidAdmobSingleMstatus==true){
            AdView mAdView = findViewById(R.id.adViews);
            mAdView.setVisibility(View.VISIBLE);
            MobileAds.initialize(this, MainActivity.AndroidAdmobSingleMAcode);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else if(mobileAds.AndroidAdmobSingleMstatus==false) {
            mPublisherAdView = findViewById(R.id.publisherAdViewSingle);
            mPublisherAdView.setVisibility(View.VISIBLE);
            PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
            mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            mPublisherAdView.loadAd(publisherAdRequest);

            mPublisherAdView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int i) {
                }
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdLeftApplication() {
                }
                @Override
                public void onAdClosed() {
                }
                @Override
                public void onAdClicked() {
                }
            });
        }
        // END Ad Manager

        tts_button = findViewById(R.id.ttsBtn);
        // ttsBtn and ttsBtnPause are the same views already held in ttsButtonPlay and
        // ttsButtonPause, so both pairs of fields change the same buttons.
        tts_button_stop = findViewById(R.id.ttsBtnPause);

        progressBar=findViewById(R.id.progBar);

        // linearLayout is the play control and linearLayout2 the stop control; only one is visible
        // at a time, starting with play.
        linearLayout=findViewById(R.id.linear_play);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout2=findViewById(R.id.linear_stop);
        linearLayout2.setVisibility(View.GONE);

        // The application context is used for the engine. onInit hides the spinner and shows the
        // play button whatever the status; on success it sets a slightly slow rate (1.0 is normal)
        // and English with an India locale, and an unsupported language is only logged.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                progressBar.setVisibility(View.GONE);
                tts_button.setVisibility(View.VISIBLE);
                if(status == TextToSpeech.SUCCESS){
                    textToSpeech.setSpeechRate(0.9f);
                    int result=textToSpeech.setLanguage(new Locale("en","IN"));
                    if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("TTS", "The Language is not supported!");
                    }else{
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }
            }
        });



        // Speech starts right away, while the spinner shows for a fixed 5000 ms before the
        // controls switch to the stop state; onPause cancels that switch if the screen goes to the
        // background first.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                tts_button.setVisibility(View.GONE);
                playTextView.setVisibility(View.GONE);

                ttsHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        tts_button_stop.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        ttsButtonPlay.setVisibility(View.GONE);
                        ttsButtonPause.setVisibility(View.VISIBLE);

                    }
                }, 5000);
                Log.i("TTS", "button clicked: " + content);
                // QUEUE_FLUSH drops anything still queued or speaking, so tapping play again
                // restarts the text from the beginning.
                int speechStatus = textToSpeech.speak(content2, TextToSpeech.QUEUE_FLUSH, null);

                if (speechStatus == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }

            }
        });

        // Stops speech and brings back the play controls; since ttsHandler is not cleared here, a
        // switch still pending from a recent play tap can show the stop controls again.
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textToSpeech.stop();
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.GONE);
                tts_button.setVisibility(View.VISIBLE);
                playTextView.setVisibility(View.VISIBLE);
                ttsButtonPlay.setVisibility(View.VISIBLE);
            }
        });


        // Two columns, with nested scrolling off so the grid moves with the page's outer scrolling
        // instead of scrolling on its own.
        recyclerView=findViewById(R.id.recyclerRelated);
        gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);


        if (isSports == false){
            // The related news goes through the category client with the post id as a string; the
            // first two arguments are fixed values passed unchanged to ApiInterface.
            call= ApiClient.getCatClient().create(ApiInterface.class).getRelatedNews("10","post",mid.toString());
            call.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    // Every response replaces the list and builds a new adapter. A failed call
                    // (onFailure) or an error status leaves the grid empty and reports nothing.
                    if (response.body() == null) {
                        return;
                    }
                    specificPostsList = response.body().getSpecificPosts();
                    adapter = new NewsListAdapter(specificPostsList, NewsDetailActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListner(new NewsListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // Opens another copy of this activity rather than reusing this one, so
                            // each tap adds a screen to the back stack; no blog or sports flag is
                            // set, so the new screen uses the default host.
                            Intent intent = new Intent(NewsDetailActivity.this,NewsDetailActivity.class);
                            SpecificPosts posts=specificPostsList.get(position);
                            intent.putExtra("id",posts.getID());
                            intent.putExtra("title",posts.getTitle());
                            intent.putExtra("url",posts.getPermalink());
                            intent.putExtra("author_img",posts.getAuthor_pic());
                            intent.putExtra("img",posts.getThumbnail());
                            intent.putExtra("date",posts.getDate());
                            intent.putExtra("source",posts.getAuthor_display_name());
                            intent.putExtra("author",posts.getAuthor_display_name());
                            intent.putExtra("content",posts.getContent());
                            startActivity(intent);
                        }
                    });
                }
                @Override
                public void onFailure(Call<Category> call, Throwable t) {
                }
            });
        }
        if (isSports){

            // Same flow as the news branch, but it asks for related sports posts and marks each
            // opened post as sports, so the next screen keeps using the sports host and sports
            // related posts.
            call= ApiClient.getCatClient().create(ApiInterface.class).getRelatedSports("10","post",mid.toString());
            call.enqueue(new Callback<Category>() {
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    if (response.body() == null) {
                        return;
                    }
                    specificPostsList = response.body().getSpecificPosts();
                    adapter = new NewsListAdapter(specificPostsList, NewsDetailActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListner(new NewsListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(NewsDetailActivity.this,NewsDetailActivity.class);
                            SpecificPosts posts=specificPostsList.get(position);
                            intent.putExtra("sportsWebview", true);
                            intent.putExtra("id",posts.getID());
                            intent.putExtra("title",posts.getTitle());
                            intent.putExtra("url",posts.getPermalink());
                            intent.putExtra("author_img",posts.getAuthor_pic());
                            intent.putExtra("img",posts.getThumbnail());
                            intent.putExtra("date",posts.getDate());
                            intent.putExtra("source",posts.getAuthor_display_name());
                            intent.putExtra("author",posts.getAuthor_display_name());
                            intent.putExtra("content",posts.getContent());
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
     * Loads the post page from the default news host, keyed by mid. JavaScript and DOM storage are
     * turned on for the page, and a plain WebViewClient keeps links that are followed inside this
     * WebView rather than handing them to a browser.
     */
    public void initWebView(String url) {
        // Initialize the WebView
        final WebView webView = findViewById(R.id.webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://xyzherald.example/api/open_post.php?post_id="+mid);

    }


    /**
     * Same setup as initWebView, but the page comes from the blog host.
     */
    public void initWebViewBlogs(String url) {
        // Initialize the WebView
        final WebView webView = findViewById(R.id.webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://blogs.xyzherald.example/api/open_post.php?post_id="+mid);

    }



    /**
     * Same setup as initWebView, but the page comes from the sports host.
     */
    public void initWebViewSports(String url) {
        // Initialize the WebView
        final WebView webView = findViewById(R.id.webView);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://xyzsports.example/api/open_post.php?post_id="+mid);

    }


    /**
     * The engine is stopped and shut down after the back handling starts; onDestroy stops and
     * shuts it down again later.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        textToSpeech.stop();
        textToSpeech.shutdown();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar Up arrow through onBackPressed, so Up also stops speech and finishes
        // with the shared-element transition.
        onBackPressed();
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Maps the offset to a collapse ratio, e.g. a 600 px scroll range and i = -600 give 1.0,
        // which means fully collapsed, while i = -300 gives 0.5.
        float percentage = (float) Math.abs(i)/(float) maxScroll;
        // Each branch runs only when the visibility must change, and the flag flip stops it from
        // repeating on every scroll event: full collapse shows the compact title, any other offset
        // shows the date block.
        if (percentage == 1f && isHideToolBarView){
            date_behavior.setVisibility(View.GONE);
            titleAppbar.setVisibility(View.VISIBLE);
            isHideToolBarView = !isHideToolBarView;
        }
        else if (percentage < 1f && !isHideToolBarView){
            date_behavior.setVisibility(View.VISIBLE);
            titleAppbar.setVisibility(View.GONE);
            isHideToolBarView = !isHideToolBarView;
        }
    }


    /**
     * Stops and releases the speech engine before the activity is torn down, which also covers
     * finishes that do not come through back.
     */
    @Override
    public void onDestroy() {
        textToSpeech.stop();
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // Speech stops whenever the screen leaves the foreground, and the controls are reset to
        // the play state so they match on return; a pending switch to the stop controls is dropped.
        textToSpeech.stop();
        ttsHandler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(View.GONE);
        ttsButtonPlay.setVisibility(View.VISIBLE);
        playTextView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.GONE);
        super.onPause();
    }

}
