/*
 * Binds SpecificPosts into cards inflated from news_list_layout. Each bind loads the post's
 * thumbnail with Glide and hides the card's progress bar once that load ends, whether it succeeds
 * or fails. A click on a card goes through its view holder, which reports the card's adapter
 * position to the listener given to setOnItemClickListner.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

/**
 * Shows posts as image cards with a title, at most five.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.MyViewHolder>{

    /**
     * Registers itself as the click handler for the whole card, not just the image or title.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView cImg;
        TextView cTitle;
        TextView cTime;
        TextView cAuthor;
        TextView cDate;
        TextView cDesc;
        TextView cAuthorEmail;
        ProgressBar progressBar;
        /**
         * Copied from the adapter when the holder is created, so a later setOnItemClickListner
         * does not reach holders that already exist.
         */
        OnItemClickListener onItemClickListner;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListner) {
            super(itemView);
            itemView.setOnClickListener(this);
            cTitle = itemView.findViewById(R.id.ntitle);
            cImg = itemView.findViewById(R.id.nimg);
            progressBar = itemView.findViewById(R.id.nprogress_load_photo);
            this.onItemClickListner = onItemClickListner;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time, so it reflects the card's current slot.
            onItemClickListner.onItemClick(view, getAdapterPosition());
        }
    }

    private List<SpecificPosts>  specificPostsList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public CarouselAdapter(List<SpecificPosts> specificPostsList, Context context) {
        this.specificPostsList = specificPostsList;
        this.context = context;
    }

    @Override
    public CarouselAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_layout, parent,false);
        // The adapter's current listener is handed over here, so setOnItemClickListner has to be
        // called before the list is first laid out; a holder built with a null listener throws
        // when clicked.
        return new CarouselAdapter.MyViewHolder(view,onItemClickListener);

    }

    @Override
    public void onBindViewHolder(CarouselAdapter.MyViewHolder holder, int position) {
       SpecificPosts item = specificPostsList.get(position);
        // Options are rebuilt on every bind, and placeholder and error each take their own
        // getRandomDrawbleColor result.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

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
    }

    /**
     * Only holders created after this call get the new listener.
     */
    public void setOnItemClickListner(CarouselAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    // The carousel shows the first five posts, or all of them when there are fewer
    @Override
    public int getItemCount() {
        return Math.min(5, specificPostsList.size());
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
