/*
 * Static helpers whose only shared state is one Random: one returns a colour drawable for image
 * placeholders, and the other reformats the API's date strings.
 */
package com.renberia.arynews.en;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Image placeholders and the post date for display.
 */
public class Utils {

    private static final int[] PLACEHOLDER_COLORS = {0xFFB0BEC5, 0xFFFFCC80, 0xFFA5D6A7, 0xFF90CAF9, 0xFFCE93D8};
    private static final Random random = new Random();

    public static Drawable getRandomDrawbleColor() {
        // nextInt(length) gives an index from 0 to length minus one, so each call picks one of the
        // five colours with equal chance and returns a new drawable.
        return new ColorDrawable(PLACEHOLDER_COLORS[random.nextInt(PLACEHOLDER_COLORS.length)]);
    }

    /**
     * "2018-02-10 09:15:00" becomes "Feb 10, 2018"; text that does not parse comes back as is.
     */
    public static String DateFormat(String date) {
        try {
            // Both formatters are made per call, since SimpleDateFormat is not thread-safe. They
            // use Locale.ENGLISH so month names do not follow the device language.
            return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // parse only needs a matching prefix, so text after the seconds is ignored, while text
            // such as "yesterday" ends up here and is returned unchanged.
            return date;
        }
    }
}
