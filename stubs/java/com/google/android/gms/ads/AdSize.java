// Stand-in for Google Mobile Ads (not served here): the banner sizes the app names.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * These constants carry no width or height, unlike the library's sizes.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
