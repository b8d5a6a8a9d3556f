/*
 * Binds a list of posts into a feed whose first row carries an ad block, whose second row is a
 * card with author picture, name and date, and whose remaining rows show only title and thumbnail.
 * Position picks the view type and the view type picks the layout, and position picks again which
 * extra fields are bound, so the holder bound at position 0 or 1 was always inflated from that
 * position's own layout. Every row loads its thumbnail through Glide and sets its title. The ad
 * row then shows either an AdMob banner or an Ad Manager medium rectangle, chosen by a static flag
 * in MainActivity.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renberia.arynews.en.MainActivity;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.Utils;
import com.renberia.arynews.en.models.SpecificPosts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class LivestreamNewsListAdapter extends RecyclerView.Adapter<LivestreamNewsListAdapter.MyViewHolder> {

    private List<SpecificPosts> specificPostsList;
    private Context context;
    private MainActivity mobileAds;

    private PublisherAdView mFooterAdView;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView cTitle, cDate, cAuthorName;
        ImageView cImg, cAutorImage;
        /**
         * Captured from the adapter at creation time, so the adapter's listener must be set before
         * the first holders are made.
         */
        OnItemClickListener onItemClickListner;
        ProgressBar progressBar;
        AdView adView;
        /**
         * Both ad views are looked up in every holder; in layouts without these ids findViewById
         * returns null, which is never touched because only the position-0 row, built from the ad
         * layout, uses them.
         */
        PublisherAdView publisherAdView;

        LinearLayout linearLayout;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);

            cTitle = itemView.findViewById(R.id.ntitle);
            cImg = itemView.findViewById(R.id.nimg);
            cAutorImage = itemView.findViewById(R.id.author_image);
            cAuthorName = itemView.findViewById(R.id.autor_name);
            cDate = itemView.findViewById(R.id.date_right);
            progressBar = itemView.findViewById(R.id.nprogress_load_photo);
            adView = itemView.findViewById(R.id.adViews);
            publisherAdView = itemView.findViewById(R.id.ad_view);
            linearLayout = itemView.findViewById(R.id.ad_layout);
            this.onItemClickListner = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that is being
            // removed, and the listener receives it as is.
            onItemClickListner.onItemClick(v, getAdapterPosition());
        }
    }

    public LivestreamNewsListAdapter(List<SpecificPosts> specificPostsList, Context context) {
        this.specificPostsList = specificPostsList;
        this.context = context;
    }

    // The first two rows get their own layouts (ad row, card row); the rest share one
    @Override
    public int getItemViewType(int position) {
        // Types 0 and 1 each match exactly one position, so RecyclerView never reuses an ad-row or
        // card-row holder for a plain row, or the other way round.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Type 0, which is position 0, gets the ad layout; type 1 gets the card layout;
                // every other type gets the plain row layout.
                View view2 = LayoutInflater.from(context).inflate(R.layout.newslist_with_mrec, parent, false);
                return new MyViewHolder(view2, onItemClickListener);

            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.news_list_layout_card, parent, false);
                return new MyViewHolder(view1, onItemClickListener);

            default:
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_layout, parent, false);
                return new MyViewHolder(view, onItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        SpecificPosts specificPosts = specificPostsList.get(position);
        // Options are built anew on each bind, and the placeholder and error colours come from
        // separate calls, so they may differ.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        // Every occurrence of "/en" in the author picture path becomes "/", so "/en/pic.jpg" turns
        // into "//pic.jpg". The result is loaded only for position 1, but it is computed for every
        // row, so each post needs a non-null author picture value.
        Uri url = Uri.parse(specificPosts.getAuthor_pic().replace("/en","/"));
            Glide.with(context)
                    .load(specificPosts.getThumbnail())
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cImg);

        holder.cTitle.setText(specificPosts.getTitle());



        if (position == 0) {
            mobileAds = new MainActivity();
            // The static flag in MainActivity decides which of the two ad views is made visible;
            // the other keeps whatever visibility the layout gives it.
            if (MainActivity.AndroidAdmobSingleMstatus) {
                holder.adView.setVisibility(View.VISIBLE);
                // MobileAds is initialized with the app code held in MainActivity before the
                // request is built, and this runs again each time row 0 is bound.
                MobileAds.initialize(context, MainActivity.AndroidAdmobSingleMAcode);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                holder.adView.loadAd(adRequest);
            } else if (!MainActivity.AndroidAdmobSingleMstatus) {
                holder.publisherAdView.setVisibility(View.VISIBLE);
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                        .build();
                // Ad Manager needs its ad sizes set before loadAd, so this call has to come before
                // the load.
                holder.publisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                holder.publisherAdView.loadAd(adRequest);
                // Every callback is empty, so loads, failures, opens and clicks leave the row
                // unchanged.
                holder.publisherAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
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

        } else if (position == 1) {
            // Only the card row gets the author picture, date and author name; the other rows keep
            // the layout's defaults for those views.
            Glide.with(context).load(url).into(holder.cAutorImage);
            holder.cDate.setText(specificPosts.getDate());
            holder.cAuthorName.setText(specificPosts.getAuthor_display_name());
        }
    }

    @Override
    public int getItemCount() {
        return specificPostsList.size();
    }
}
