/*
 * Fetches a set of top posts with Retrofit and shows them as swipeable pages in a ViewPager
 * through PostViewPagerAdapter.
 */
package com.renberia.arynews.en.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.renberia.arynews.en.Adapters.PostViewPagerAdapter;
import com.renberia.arynews.en.R;
import com.renberia.arynews.en.apis.ApiClient;
import com.renberia.arynews.en.apis.ApiInterface;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.SpecificPosts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends AppCompatActivity {
    private ViewPager viewPager;
    Call<Category> viewPosts;
    private List<SpecificPosts> specificPostsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API interface is built from the category client before the layout is set; only the
        // request below uses it.
        ApiInterface apiInterface = ApiClient.getCatClient().create(ApiInterface.class);
        setContentView(R.layout.activity_main2);

        viewPager = findViewById(R.id.viewPager);

        // enqueue is asynchronous, and its callback runs after onCreate has returned, so the pager
        // gets its adapter when the response arrives.
        viewPosts = apiInterface.getHomeTop("top.txt");
        viewPosts.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // Without a body the pager gets no adapter and stays empty.
                if (response.body() == null) {
                    return;
                }
                specificPostsList = response.body().getSpecificPosts();
                // This is the only place the pager gets an adapter, built from the response list.
                viewPager.setAdapter(new PostViewPagerAdapter(specificPostsList, Main2Activity.this));
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {

            }
        });
    }
}
