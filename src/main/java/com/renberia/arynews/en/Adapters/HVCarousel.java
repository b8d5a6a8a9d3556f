/*
 * Binds a list of YouTube response items into carousel cards that show each item's title and a
 * medium thumbnail loaded through Glide, with a progress spinner over the image until the load
 * ends. Items come in through the constructor and are read by position on each bind. The click
 * listener set on the adapter is copied into every view holder when it is created, so a tap
 * reports the tapped view and its adapter position back to the caller.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renberia.arynews.en.R;
import com.renberia.arynews.en.Utils;
import com.renberia.arynews.en.models.YoutubeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class HVCarousel extends RecyclerView.Adapter<HVCarousel.MyViewHolder> {

    private List<YoutubeResponse.Item> itemList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Overwritten on every bind and read only within that same call, so it holds nothing that
     * matters between rows.
     */
    private String thumbnail;
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title,time;
        ImageView image;
        ProgressBar pb_loader;
        /**
         * Copied from the adapter when the holder is built; a listener set on the adapter later
         * never reaches holders that already exist.
         */
        OnItemClickListener onItemClickListener;
        public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);

            title = itemView.findViewById(R.id.hvc_title);
           time = itemView.findViewById(R.id.hvc_time);
           image = itemView.findViewById(R.id.hvc_img);
            pb_loader = itemView.findViewById(R.id.hvc_progress_load_photo);
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being
            // removed or is not yet laid out, and that value is passed on unchanged.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
    public HVCarousel(List<YoutubeResponse.Item> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;


    }
    /**
     * Must be called before the RecyclerView creates its first holders, because onCreateViewHolder
     * hands the current value to each new holder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public HVCarousel.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_videos_carousel, parent, false);
        return new HVCarousel.MyViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull HVCarousel.MyViewHolder holder, int position) {
        final YoutubeResponse.Item item = itemList.get(position);
        YoutubeResponse.Snippet snippet = item.getSnippet();
        // Deleted videos have no usable thumbnail, so a fixed fallback image is shown
        if (snippet.getTitle().contains("Deleted")){
            thumbnail="http://thumbs.example/compare/wp-content/uploads/2017/08/mqdefault-1.png";
        }else  {
            // The title match above is a case-sensitive substring test, so "Deleted video" takes
            // the fallback but "deleted video" falls through here to the snippet's medium
            // thumbnail URL.
            thumbnail=snippet.getThumbnails().getMedium().getUrl();
        }


        final RequestOptions requestOptions = new RequestOptions();
        // Placeholder and error colours come from two separate calls, so the colour shown while
        // loading need not be the one left after a failure.
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        Glide.with(context)
                .load(thumbnail)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.pb_loader.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.pb_loader.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image);




        holder.title.setText(snippet.getTitle());
        // The time view is hidden on every row; no item data ever fills it.
        holder.time.setVisibility(View.GONE);




    }
    @Override
    public int getItemCount() {
        return itemList.size()
                ;
    }



}
