/*
 * Implements ImageLoaderStrategy with Glide. The shorter overloads fill in 0 for placeholder,
 * error and border values and funnel into one full method per shape. Every request disables
 * animation and uses automatic disk caching. Round and circle loads cache their transformation in
 * fields and rebuild it only when the requested radius or border differs from the last call.
 * loadImageOriginal instead uses a custom target that resizes the view's height to match the
 * picture's aspect ratio.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoaderStrategy implements ImageLoaderStrategy {
  private RoundTransformation roundTransformation;
  private CircleTransformation circleTransformation;
  /**
   * The radius the cached roundTransformation was built with.
   */
  private float rads;
  /**
   * The border color and width the cached circleTransformation was built with.
   */
  private int borderColor;
  private float borderWidth;

  @Override public void loadImage(ImageView imageView, String url) {
    // 0 is passed for the placeholder here, and for the error resource in the next overload.
    loadImage(imageView, url, 0);
  }

  @Override public void loadImage(ImageView imageView, String url, int placeholder) {
    loadImage(imageView, url, placeholder, 0);
  }

  @Override public void loadImage(final ImageView imageView, String url, int placeholder, int error) {
    Glide.with(imageView.getContext())
            .load(url)
            .apply(new RequestOptions().dontAnimate().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(imageView);
  }

  @Override
  public void loadImage(ImageView imageView, String url, int placeholder, int error, boolean isCenterCrop) {
    RequestOptions originalOptions = new RequestOptions();
    if (isCenterCrop) {
      originalOptions.centerCrop();
    }
    originalOptions.dontAnimate().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    Glide.with(imageView.getContext())
      .load(url)
      .apply(originalOptions)
      .into(imageView);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, float radius) {
    loadRoundImage(imageView, url, 0, radius);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, int placeholder, float radius) {
    loadRoundImage(imageView, url, placeholder, 0, radius);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, int placeholder, int error, float radius) {
    // Example: radius 8 twice reuses the first transformation, while a later 12 builds a new one
    // and records 12.
    if (roundTransformation == null || radius != rads) {
      roundTransformation = new RoundTransformation(radius);
      rads = radius;
    }

    Glide.with(imageView.getContext())
            .load(url)
            .apply(new RequestOptions().dontAnimate().placeholder(placeholder).error(error).
                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(roundTransformation))
            .into(imageView);
  }

  @Override public void loadCircleImage(ImageView imageView, String url) {
    loadCircleImage(imageView, url, 0);
  }

  @Override public void loadCircleImage(ImageView imageView, String url, int placeholder) {
    loadCircleImage(imageView, url, placeholder, 0);
  }

  @Override public void loadCircleImage(ImageView imageView, String url, int placeholder, int error) {
    // Without a border, width and color are both 0, so these overloads still go through the
    // bordered constructor with zero values.
    loadCircleImage(imageView, url, placeholder, error, 0f, 0);
  }

  @Override public void loadCircleImage(ImageView imageView, String url, float borderWidth, int borderColor) {
    loadCircleImage(imageView, url, 0, borderWidth, borderColor);
  }

  @Override
  public void loadCircleImage(ImageView imageView, String url, int placeholder, float borderWidth, int borderColor) {
    loadCircleImage(imageView, url, placeholder, 0, borderWidth, borderColor);
  }

  @Override
  public void loadCircleImage(ImageView imageView, String url, int placeholder, int error, float borderWidth, int borderColor) {
    // This caches the same way as round images; a change in either width or color replaces the
    // transformation.
    if (circleTransformation == null || borderColor != this.borderColor || borderWidth != this.borderWidth) {
      circleTransformation = new CircleTransformation(borderWidth, borderColor);
      this.borderColor = borderColor;
      this.borderWidth = borderWidth;
    }

    RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
            .load(url);

    RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).error(error);

    builder.apply(requestOptions.transform(circleTransformation).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .dontAnimate()).into(imageView);
  }

  @Override public void loadImageOriginal(final ImageView imageView, String url, int placeholder, int error) {
    Glide.with(imageView.getContext())
            .load(url)
            .apply(new RequestOptions().dontAnimate().placeholder(placeholder).error(error).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(new DrawableImageViewTarget(imageView) {
              // This runs after the drawable has been set on the view, so the resize matches the
              // image being shown.
              @Override public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (resource == null) {
                  return;
                }
                // Get the image's dimension
                float drawableWidth = resource.getIntrinsicWidth();
                float drawableHeight = resource.getIntrinsicHeight();
                float imageViewWidth = imageView.getWidth();

                // Fall back to the screen width when the view has no width yet
                if (imageViewWidth == 0) {
                  // Before layout the view's width is 0, so the screen width is used instead.
                  imageViewWidth = imageView.getResources().getDisplayMetrics().widthPixels;
                }

                // Scale the image height
                final int height = (int) (drawableHeight / drawableWidth * imageViewWidth);
                final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
              }
            });
  }

}
