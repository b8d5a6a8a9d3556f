// Stand-in for Google Mobile Ads' Ad Manager (not served here): an empty banner view; no ad is ever
// shown. It is an AdView, so one layout serves the adapters that read the same id as either type.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(PublisherAdRequest adRequest) {
    }

    /**
     * Drops the listener, which the library's view keeps and calls.
     */
    public void setAdListener(AdListener adListener) {
    }
}
