/*
 * Binds the item_learn_banner layout, rooted at a FrameLayout, to five children: two
 * AppCompatImageViews, one of them bannerImage, an AppCompatTextView, a LottieAnimationView and a
 * LinearLayout named llNoob. The inflate overloads create the tree and pass it to bind, which
 * finds each child once and builds the binding only when all five exist. The three views named for
 * live state, aivLiveState, atvLiveState and lavLiveState, are independent fields; nothing here
 * keeps them in step.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrezo.business.main.R;

public final class ItemLearnBannerBinding implements ViewBinding {
  /**
   * Stored as FrameLayout so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivLiveState;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llNoob;

  private ItemLearnBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivLiveState, @NonNull AppCompatTextView atvLiveState,
      @NonNull AppCompatImageView bannerImage, @NonNull LottieAnimationView lavLiveState,
      @NonNull LinearLayout llNoob) {
    this.rootView = rootView;
    this.aivLiveState = aivLiveState;
    this.atvLiveState = atvLiveState;
    this.bannerImage = bannerImage;
    this.lavLiveState = lavLiveState;
    this.llNoob = llNoob;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach, so the root
    // gets no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent by addView after inflation; bind
    // then runs on the item root, not the parent.
    View root = inflater.inflate(R.layout.item_learn_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null: if bannerImage is missing, the message names bannerImage even
    // when llNoob is missing too.
    missingId: {
      id = R.id.aivLiveState;
      AppCompatImageView aivLiveState = ViewBindings.findChildViewById(rootView, id);
      if (aivLiveState == null) {
        break missingId;
      }

      id = R.id.atvLiveState;
      AppCompatTextView atvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (atvLiveState == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.lavLiveState;
      LottieAnimationView lavLiveState = ViewBindings.findChildViewById(rootView, id);
      if (lavLiveState == null) {
        break missingId;
      }

      id = R.id.llNoob;
      LinearLayout llNoob = ViewBindings.findChildViewById(rootView, id);
      if (llNoob == null) {
        break missingId;
      }

      return new ItemLearnBannerBinding((FrameLayout) rootView, aivLiveState, atvLiveState,
          bannerImage, lavLiveState, llNoob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
