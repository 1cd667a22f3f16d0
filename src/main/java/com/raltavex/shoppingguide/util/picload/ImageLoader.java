/*
 * Wraps Glide so a caller loads a URL into an ImageView with rounded corners in one call.
 */
package com.raltavex.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltavex.shoppingguide.util.picload.glide.RoundCornerTransformation;

/**
 * Loads images into image views through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads url into target with its corners rounded by radius px, inset by margin px. */
    public static void loadRoundImage(Context context, int radius, int margin, RoundCornerTransformation.CornerType cornerType,
                                      String url, ImageView target) {
        // Glide loads asynchronously and runs the transformation on the decoded bitmap before
        // display; a new transformation is built for each call.
        Glide.with(context).load(url).bitmapTransform(new RoundCornerTransformation(context, radius, margin, cornerType)).into(target);
    }
}
