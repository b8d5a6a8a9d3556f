// Stand-in for Google Mobile Ads' Ad Manager (not served here): an ad request that no ad ever answers.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
