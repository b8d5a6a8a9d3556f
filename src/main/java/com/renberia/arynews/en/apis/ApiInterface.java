/*
 * Declares the Retrofit endpoints the app reads. They cover category and live post lists, content
 * fetched by file path, YouTube playlists, side menu and submenu, programs, ad settings and
 * related posts. Each method returns an unexecuted Call that the caller must enqueue or execute.
 * The relative paths resolve against the base URL of whichever Retrofit instance creates this
 * interface.
 */
package com.renberia.arynews.en.apis;

import com.renberia.arynews.en.models.AdmobModel;
import com.renberia.arynews.en.models.Category;
import com.renberia.arynews.en.models.MainMenu;
import com.renberia.arynews.en.models.Programs;
import com.renberia.arynews.en.models.Submenu;
import com.renberia.arynews.en.models.YoutubeResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Arguments become ?count=..&cat=..&post_type=..&tax=..; Retrofit drops any parameter whose
     * argument is null.
     */
    @GET("api/jsonify.php")
    Call<Category> getCatBlogsData(@Query("count") String count,
                           @Query("cat") String cat_id,
                           @Query("post_type") String post_type,
                           @Query("tax") String tax);
    /**
     * Takes the same four query parameters as getCatBlogsData, but targets the content directory
     * instead of api.
     */
    @GET("content/jsonify.php")
    Call<Category> getCatliveData(@Query("count") String count,
                                           @Query("cat") String cat_id,
                           @Query("post_type") String post_type,
                           @Query("tax") String tax);

    /**
     * Retrofit URL-encodes pathAfter, so a slash inside it becomes %2F rather than a path
     * separator. getHomeTop, getCat, getHvc and getPrograms share this route and differ only in
     * the type the body is parsed into.
     */
    @GET("content/{pathAfter}")
    Call<Category> getHomeTop(@Path("pathAfter") String pathAfter);

    @GET("content/{pathAfter}")
    Call<Category> getCat(@Path("pathAfter") String pathAfter);


    @GET("content/{pathAfter}")
    Call<YoutubeResponse> getHvc(@Path("pathAfter") String pathAfter);

    @GET("sports/jsonify1.php")
    Call<Category> getSportsLive(
                           @Query("count") String count,
                           @Query("cat") String cat_id,
                           @Query("post_type") String post_type,
                           @Query("tax") String tax);

    /**
     * For example, getPlaylist("abc") requests v3/get_youtube_playlist.php?pid=abc.
     */
    @GET("v3/get_youtube_playlist.php")
    Call<YoutubeResponse> getPlaylist(@Query("pid") String playlist_id);

    @GET("v3/sidemenu.json")
    Call<MainMenu> getMenu();

    @GET("content/{pathAfter}")
    Call<List<Programs>> getPrograms(@Path("pathAfter") String pathAfter);


    /**
     * The body is parsed into a list of ad entries rather than a single object.
     */
    @GET("v3/adsManager.json")
    Call<List<AdmobModel>> getMobileAds();

    @GET("v3/submenu.json")
    Call<List<Submenu>> getSubmenu();

    /**
     * Related lookups take a post id instead of a category; getRelatedSports sends the same three
     * parameters to the sports script.
     */
    @GET("content/related.php")
    Call<Category> getRelatedNews(@Query("count") String count,
                                 @Query("post_type") String post_type,
                                 @Query("post_id") String post_id);

    @GET("content/relatedSports.php")
    Call<Category> getRelatedSports(@Query("count") String count,
                               @Query("post_type") String post_type,
                               @Query("post_id") String post_id);

}
