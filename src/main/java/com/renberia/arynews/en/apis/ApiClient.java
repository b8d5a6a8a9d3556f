/*
 * Both public methods build a fresh Retrofit instance through getClient and differ only in which
 * system property supplies the base address. Nothing is cached, so every caller gets its own
 * client.
 */
package com.renberia.arynews.en.apis;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the news API. Their base addresses are the settings CAT_URL and MENU_URL
 * (system properties), which default to the news host; callbacks run on the main thread.
 */
public class ApiClient {

    /**
     * Names of system properties, not addresses. The values they hold must end with "/" for
     * Retrofit to accept them as base URLs.
     */
    public static final String CAT_URL = "news.cat.url";
    public static final String MENU_URL = "news.menu.url";
    private static final String NEWS_HOST = "https://xyzherald.example/";

    public static Retrofit getCatClient() {
        // The property is read on each call, so changing it redirects every client built
        // afterwards.
        return getClient(System.getProperty(CAT_URL, NEWS_HOST));
    }

    public static Retrofit getMenuClient() {
        return getClient(System.getProperty(MENU_URL, NEWS_HOST));
    }

    private static Retrofit getClient(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
