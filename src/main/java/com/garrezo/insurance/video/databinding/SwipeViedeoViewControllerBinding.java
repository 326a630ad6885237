/*
 * Holds typed references to the views of the swipe_viedeo_view_controller layout, whose root is a
 * FrameLayout. The inflate methods build the view tree from that layout and pass its root to bind.
 * bind looks up each required child by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that was missing. All fields are final and set once in
 * the private constructor, so a binding never changes which views it refers to.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrezo.insurance.video.R;

public final class SwipeViedeoViewControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivFullscreen;

  @NonNull
  public final AppCompatImageView aivPlay;

  @NonNull
  public final AppCompatImageView aivSpeed;

  /**
   * This is the root itself, not a looked-up child: bind assigns the root cast to FrameLayout, so
   * container and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView curTimeTv;

  @NonNull
  public final AppCompatImageView ivPlayBack;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayoutCompat llLand;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final AppCompatImageView playBtn;

  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final LinearLayout progressLL;

  @NonNull
  public final AppCompatSeekBar seekBarSwipe;

  @NonNull
  public final AppCompatTextView totalTimeTv;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Private, so only bind creates instances, and it does so only after every child lookup has
   * returned a non-null view.
   */
  private SwipeViedeoViewControllerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivFullscreen, @NonNull AppCompatImageView aivPlay,
      @NonNull AppCompatImageView aivSpeed, @NonNull FrameLayout container,
      @NonNull AppCompatTextView curTimeTv, @NonNull AppCompatImageView ivPlayBack,
      @NonNull AppCompatImageView ivThumb, @NonNull LinearLayoutCompat llLand,
      @NonNull LottieAnimationView loading, @NonNull AppCompatImageView playBtn,
      @NonNull AppCompatSeekBar progress, @NonNull LinearLayout progressLL,
      @NonNull AppCompatSeekBar seekBarSwipe, @NonNull AppCompatTextView totalTimeTv,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.aivFullscreen = aivFullscreen;
    this.aivPlay = aivPlay;
    this.aivSpeed = aivSpeed;
    this.container = container;
    this.curTimeTv = curTimeTv;
    this.ivPlayBack = ivPlayBack;
    this.ivThumb = ivThumb;
    this.llLand = llLand;
    this.loading = loading;
    this.playBtn = playBtn;
    this.progress = progress;
    this.progressLL = progressLL;
    this.seekBarSwipe = seekBarSwipe;
    this.totalTimeTv = totalTimeTv;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeViedeoViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeViedeoViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false. A given parent is used only for layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.swipe_viedeo_view_controller, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the layout's children; bind checks that each required view
    // exists.
    return bind(root);
  }

  @NonNull
  public static SwipeViedeoViewControllerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block, skips the constructor and falls through to the throw,
    // with id still holding the id whose lookup failed. For example, if aivFullscreen and aivPlay
    // are found but aivSpeed is not, id equals R.id.aivSpeed when the block exits.
    missingId: {
      id = R.id.aivFullscreen;
      AppCompatImageView aivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (aivFullscreen == null) {
        break missingId;
      }

      id = R.id.aivPlay;
      AppCompatImageView aivPlay = ViewBindings.findChildViewById(rootView, id);
      if (aivPlay == null) {
        break missingId;
      }

      id = R.id.aivSpeed;
      AppCompatImageView aivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (aivSpeed == null) {
        break missingId;
      }

      // This step does no lookup, so it cannot break out of the block, but the cast fails if the
      // root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.curTimeTv;
      AppCompatTextView curTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (curTimeTv == null) {
        break missingId;
      }

      id = R.id.ivPlayBack;
      AppCompatImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llLand;
      LinearLayoutCompat llLand = ViewBindings.findChildViewById(rootView, id);
      if (llLand == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playBtn;
      AppCompatImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLL;
      LinearLayout progressLL = ViewBindings.findChildViewById(rootView, id);
      if (progressLL == null) {
        break missingId;
      }

      id = R.id.seekBarSwipe;
      AppCompatSeekBar seekBarSwipe = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSwipe == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      AppCompatTextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups above returned views. The order of the
      // lookups decides which id is reported when several are missing.
      return new SwipeViedeoViewControllerBinding((FrameLayout) rootView, aivFullscreen, aivPlay,
          aivSpeed, container, curTimeTv, ivPlayBack, ivThumb, llLand, loading, playBtn, progress,
          progressLL, seekBarSwipe, totalTimeTv, tvVideoTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
