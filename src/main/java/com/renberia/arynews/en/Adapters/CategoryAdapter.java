/*
 * Binds SpecificPosts into a list whose first two rows differ from the rest. Row 0 is a card that
 * also shows the author's picture, name and date, row 1 has an ad slot, and each later row is a
 * plain image and title. getItemViewType maps a position to a type, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder loads the thumbnail with Glide before filling in
 * the row's own parts. A click goes through the row's holder to the listener set by
 * setOnItemClickListner.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView cImg;
        ImageView cAutorImage;
        TextView cAuthorName;
        TextView cDate;
        TextView cTitle;
        ProgressBar progressBar;
        AdView adView;
        AdView publisherAdView;
        LinearLayout linearLayout;
        LinearLayout linearLayout2;
        /**
         * Captured when the holder is created, so holders built before setOnItemClickListner keep
         * the earlier listener.
         */
        OnItemClickListener onItemClickListner;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListner) {
            super(itemView);
            itemView.setOnClickListener(this);
            // findViewById returns null for ids the inflated layout lacks; bind code reads the
            // author views only on row 0 and the ad views only on row 1, so only those layouts
            // need them.
            cTitle = itemView.findViewById(R.id.ntitle);
            cImg = itemView.findViewById(R.id.nimg);
            cAutorImage = itemView.findViewById(R.id.author_image);
            cAuthorName = itemView.findViewById(R.id.autor_name);
            cDate = itemView.findViewById(R.id.date_right);
            progressBar = itemView.findViewById(R.id.nprogress_load_photo);
            // Ads loading
            publisherAdView = itemView.findViewById(R.id.ad_view);
            linearLayout = itemView.findViewById(R.id.second_layout);
            linearLayout2 = itemView.findViewById(R.id.ad_layout);
            this.onItemClickListner = onItemClickListner;
        }

        @Override
        public void onClick(View view) {

            onItemClickListner.onItemClick(view, getAdapterPosition());

        }
    }

    private List<SpecificPosts>  specificPostsList;
    private Context context;
    /**
     * Set from the constructor; binding row 1 replaces it with a new MainActivity before its ad
     * flag is read.
     */
    private MainActivity mobileAds;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(List<SpecificPosts>  specificPostsList, Context context, MainActivity mobileAds  ) {
        this.specificPostsList = specificPostsList;
        this.context = context;
        this.mobileAds = mobileAds;
    }

    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // viewType comes from getItemViewType, so row 0 gets the card layout, row 1 gets
        // newslist_with_mrec, and any other value gets the plain list layout.
        if(viewType == 0){
            view= LayoutInflater.from(context).inflate(R.layout.news_list_layout_card, parent,false);
            return new  MyViewHolder(view,onItemClickListener);
        } else if (viewType == 1){
            view= LayoutInflater.from(context).inflate(R.layout.newslist_with_mrec, parent,false);
            return new  MyViewHolder(view,onItemClickListener);
        } else {
            view= LayoutInflater.from(context).inflate(R.layout.news_list_layout, parent,false);
            return new  MyViewHolder(view,onItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {

        SpecificPosts item = specificPostsList.get(position);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        // author_pic must be non-null. Every "/en/" segment becomes "/", so "host/en/pic.jpg"
        // becomes "host/pic.jpg". The URI is built for every row but only used by row 0.
        Uri uri = Uri.parse(item.getAuthor_pic().replace("/en/", "/"));

        Glide.with(context)
                .load(item.getThumbnail())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable or the loaded
                        // image into the target.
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

        holder.cTitle.setText(item.getTitle());

        /*
         * Card view with author details
         */
        if(position == 0){
            // The author picture loads without the placeholder, error color or progress handling
            // used for the thumbnail.
            Glide.with(context)
                    .load(uri)
                    .into(holder.cAutorImage);
            holder.cDate.setText(item.getDate());
            holder.cAuthorName.setText(item.getAuthor_display_name());

        /*
         * View with the ad slot
         * */
        }else if(position == 1){
            mobileAds = new MainActivity();
            // When the flag is true, the ad_layout container is hidden. Otherwise the view found
            // by the ad_view id is shown and given a default request. The second test is the
            // negation of the first, so one branch always runs.
            if (mobileAds.AndroidAdmobSingleMstatus){
                holder.linearLayout2.setVisibility(View.GONE);
            } else if (!mobileAds.AndroidAdmobSingleMstatus){
                holder.publisherAdView.setVisibility(View.VISIBLE);
                // A new ad request is made each time row 1 is bound.
                AdRequest adRequest = new AdRequest.Builder().build();
                holder.publisherAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Unlike CarouselAdapter, this shows every post without a cap.
        return specificPostsList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Only holders created after this call get the new listener.
     */
    public void setOnItemClickListner(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /*
     * If-else if statment for generating view type
     * @override
     * getItemViewType
     * */
    public int getItemViewType(int position){
        // For example, position 0 gives 0, position 1 gives 1, and position 7 or any later
        // position gives 2, which onCreateViewHolder maps to news_list_layout.
        if(position == 0){
            return 0;
        } else if (position == 1){
            return 1;
        } else {
            return 2;
        }
    }
}
