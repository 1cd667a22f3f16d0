/*
 * Redraws a decoded bitmap as a rounded rectangle: the source becomes a clamped shader and is
 * painted into a new bitmap of the same size, leaving the margin and the cut corners transparent.
 * getId folds radius and margin into Glide's cache key.
 */
package com.raltavex.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide transformation that rounds the corners of an image by radius px, inset by margin px.
 */
public class RoundCornerTransformation extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;

    public RoundCornerTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // ARGB_8888 keeps an alpha channel, so the cut corners and the margin stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With margin 4 on a 100 × 100 image the rect spans 4 to 96, so a 4 px transparent border
        // surrounds the rounded image; the shader is not offset, so the image is cropped, not
        // shrunk.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        // Transformations with the same radius and margin share cached results, since Glide keys
        // on this id.
        return "RoundCornerTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
