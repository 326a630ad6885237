/*
 * A package-private facade over a GlideImageLoaderStrategy. Each method forwards its arguments
 * unchanged, routing the url through convertUrl, except loadImageOriginal, which passes the url as
 * given. The shared instance from getInstance holds one strategy, so that strategy's cached round
 * and circle transformations are shared by all of its callers.
 */
package com.sina.licaishi.commonuilib.imageloader;

import android.widget.ImageView;

class ImageLoaderManager implements ImageLoaderStrategy {
  /**
   * Created eagerly when the class loads.
   */
  private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();
  /**
   * Every call on this instance goes to this one strategy, so replacing it changes the loader for
   * all of them.
   */
  private ImageLoaderStrategy mImageLoaderStrategy = new GlideImageLoaderStrategy();

  public static ImageLoaderManager getInstance() {
    return INSTANCE;
  }

  /**
   * The constructor is public, so extra instances are possible, and each gets its own strategy and
   * transformation cache.
   */
  public ImageLoaderManager() {
  }

  @Override public void loadImage(ImageView imageView, String url) {
    mImageLoaderStrategy.loadImage(imageView, convertUrl(url));
  }

  @Override public void loadImage(ImageView imageView, String url, int placeholder) {
    mImageLoaderStrategy.loadImage(imageView, convertUrl(url), placeholder);
  }

  @Override public void loadImage(ImageView imageView, String url, int placeholder, int error) {
    mImageLoaderStrategy.loadImage(imageView, convertUrl(url), placeholder, error);
  }

  @Override public void loadImage(ImageView imageView, String url, int placeholder, int error, boolean isCenterCrop) {
    mImageLoaderStrategy.loadImage(imageView, convertUrl(url), placeholder, error, isCenterCrop);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, float radius) {
    mImageLoaderStrategy.loadRoundImage(imageView, convertUrl(url), radius);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, int placeholder, float radius) {
    mImageLoaderStrategy.loadRoundImage(imageView, convertUrl(url), placeholder, radius);
  }

  @Override public void loadRoundImage(ImageView imageView, String url, int placeholder, int error, float radius) {
    mImageLoaderStrategy.loadRoundImage(imageView, convertUrl(url), placeholder, error, radius);
  }

  @Override public void loadCircleImage(ImageView imageView, String url) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url));
  }

  @Override public void loadCircleImage(ImageView imageView, String url, int placeholder) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url), placeholder);
  }

  @Override public void loadCircleImage(ImageView imageView, String url, int placeholder, int error) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url), placeholder, error);
  }

  @Override public void loadCircleImage(ImageView imageView, String url, float borderWidth, int borderColor) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url), borderWidth, borderColor);
  }

  @Override
  public void loadCircleImage(ImageView imageView, String url, int placeholder, float borderWidth, int borderColor) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url), placeholder, borderWidth, borderColor);
  }

  @Override
  public void loadCircleImage(ImageView imageView, String url, int placeholder, int error, float borderWidth, int borderColor) {
    mImageLoaderStrategy.loadCircleImage(imageView, convertUrl(url), placeholder, error, borderWidth, borderColor);
  }

  @Override public void loadImageOriginal(ImageView imageView, String url, int placeholder, int error) {
    mImageLoaderStrategy.loadImageOriginal(imageView, url, placeholder, error);
  }

  /**
   * Returns the url as given; this is the one place where urls could be rewritten for every method
   * that calls it.
   */
  private String convertUrl(String url) {
    return url;
  }
}
