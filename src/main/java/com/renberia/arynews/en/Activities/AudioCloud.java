/*
 * Reads two string extras from the starting Intent, sets one as the activity title, and loads the
 * other into a WebView that runs scripts and keeps link navigation in place.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.arynews.en.R;

/**
 * Shows a program's audio page: titled with the "pname" extra, it loads "ppath" in a WebView.
 */
public class AudioCloud extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cloud);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("pname"));

        webView = findViewById(R.id.webView);
        // Scripts and DOM storage are switched on for the loaded page. A plain WebViewClient keeps
        // followed links inside this WebView instead of handing them to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("ppath"));
    }
}
