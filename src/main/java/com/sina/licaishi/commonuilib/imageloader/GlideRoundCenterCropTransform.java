/*
 * Glide bitmap transformation that centre-crops to the requested size and then rounds the corners
 * of the cropped bitmap. equals, hashCode and the disk cache key all depend only on the radius, so
 * Glide treats instances with the same radius as one transformation for caching.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the picture to fill the target, then rounds its corners by the given radius in pixels.
 */
public class GlideRoundCenterCropTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundCenterCropTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the radius is applied at the output size, not the source size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundCenterCropTransform && ((GlideRoundCenterCropTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundCenterCropTransform" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text reads "GlideRoundCenterCropTransform8" for radius 8. It has to change
        // whenever the output would change, or Glide reuses cached bitmaps made with other
        // settings.
        messageDigest.update(("GlideRoundCenterCropTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
