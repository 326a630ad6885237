/*
 * Glide bitmap transformation that rounds the corners of the bitmap without resizing it; the
 * requested output size is not used. Equality, hash and disk cache key all derive from the float
 * radius.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the picture's corners by the given radius in pixels.
 */
public class RoundTransformation extends BitmapTransformation {
    private final float radius;

    public RoundTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is truncated for drawing, so 2.9f draws as 2.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the float's text, so 4.0f gives "RoundTransformation4.0" and agrees with
        // equals for equal radii.
        return ("RoundTransformation" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("RoundTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
