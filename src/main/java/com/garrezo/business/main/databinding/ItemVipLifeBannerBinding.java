/*
 * Binds the item_vip_life_banner layout, whose whole tree is a single AppCompatImageView. bind
 * does no child lookup: the root view is itself the bannerImage, so the holder's two references
 * point to the same object.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class ItemVipLifeBannerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  private ItemVipLifeBannerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    // Returns the same object as bannerImage.
    return rootView;
  }

  @NonNull
  public static ItemVipLifeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipLifeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_life_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipLifeBannerBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at run time. A null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatImageView bannerImage = (AppCompatImageView) rootView;

    return new ItemVipLifeBannerBinding((AppCompatImageView) rootView, bannerImage);
  }
}
