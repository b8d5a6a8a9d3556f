/*
 * Feeds a ViewPager from a list of posts. The pager asks getCount for the number of pages, calls
 * instantiateItem to inflate a page and add it to the container, and later calls destroyItem to
 * remove it. The key object for each page is the page view itself, which is what isViewFromObject
 * compares against.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renberia.arynews.en.R;
import com.renberia.arynews.en.Utils;
import com.renberia.arynews.en.models.SpecificPosts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * One page a post, with its thumbnail and title.
 */
public class PostViewPagerAdapter extends PagerAdapter {

    /**
     * Held as given, not copied; getCount reads its size on each call.
     */
    private List<SpecificPosts> specificPostsList;
    private Context context;

    public PostViewPagerAdapter(List<SpecificPosts> specificPostsList, Context context) {
        this.specificPostsList = specificPostsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return specificPostsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the very View it added to the
        // container.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SpecificPosts item = specificPostsList.get(position);
        // Inflated with attachToRoot false so inflate returns the page view itself rather than the
        // container. The view is then added explicitly before it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_layout, container, false);

        // The placeholder colour shows until the thumbnail arrives, so the spinner is not needed.
        view.findViewById(R.id.nprogress_load_photo).setVisibility(View.GONE);
        RequestOptions requestOptions = new RequestOptions();
        // Each call to getRandomDrawbleColor draws a fresh colour, so the placeholder and error
        // colours of one page can differ, and pages can differ from each other.
        requestOptions.placeholder(Utils.getRandomDrawbleColor());
        requestOptions.error(Utils.getRandomDrawbleColor());
        requestOptions.centerCrop();
        Glide.with(context)
                .load(item.getThumbnail())
                .apply(requestOptions)
                .into((ImageView) view.findViewById(R.id.nimg));

        ((TextView) view.findViewById(R.id.ntitle)).setText(item.getTitle());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the object that instantiateItem returned for this position, which is always the
        // inflated page view.
        container.removeView((View) object);
    }
}
