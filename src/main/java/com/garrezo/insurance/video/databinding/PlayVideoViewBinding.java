/*
 * Binds the play_video_view layout, under a FrameLayout root, to fifteen typed child views plus
 * the root again as container. The children are four image views, two seek bars, three text views,
 * a Lottie animation view, a PlayCommonVideoView and four layout containers. inflate builds the
 * tree from that layout and passes its root to bind, which finds each child by id in a fixed order
 * and calls the private constructor only once all are present. A returned binding therefore has no
 * null field, and a layout missing any one of them makes bind throw instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.play.ui.PlayCommonVideoView;

public final class PlayVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivFullscreen;

  @NonNull
  public final AppCompatImageView aivSpeed;

  @NonNull
  public final ConstraintLayout clPlayView;

  /**
   * Typed as PlayCommonVideoView, so the view with id commonView in this layout must be that class
   * or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final PlayCommonVideoView commonView;

  /**
   * The root itself, so container and getRoot() are the same object; bind never searches for it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView curTimeTv;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayout llLand;

  @NonNull
  public final LinearLayoutCompat llVideo;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final AppCompatImageView playBtn;

  /**
   * One of two seek bars in this binding; progress and seekBarSwipe are separate views found under
   * separate ids.
   */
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

  private PlayVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivFullscreen, @NonNull AppCompatImageView aivSpeed,
      @NonNull ConstraintLayout clPlayView, @NonNull PlayCommonVideoView commonView,
      @NonNull FrameLayout container, @NonNull AppCompatTextView curTimeTv,
      @NonNull AppCompatImageView ivThumb, @NonNull LinearLayout llLand,
      @NonNull LinearLayoutCompat llVideo, @NonNull LottieAnimationView loading,
      @NonNull AppCompatImageView playBtn, @NonNull AppCompatSeekBar progress,
      @NonNull LinearLayout progressLL, @NonNull AppCompatSeekBar seekBarSwipe,
      @NonNull AppCompatTextView totalTimeTv, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.aivFullscreen = aivFullscreen;
    this.aivSpeed = aivSpeed;
    this.clPlayView = clPlayView;
    this.commonView = commonView;
    this.container = container;
    this.curTimeTv = curTimeTv;
    this.ivThumb = ivThumb;
    this.llLand = llLand;
    this.llVideo = llVideo;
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
  public static PlayVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout params;
    // the add below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVideoViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.aivFullscreen;
      // Fifteen lookups follow in field order; each failure breaks out with id set to that
      // lookup's id, so only the earliest missing view is named even when several are absent.
      AppCompatImageView aivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (aivFullscreen == null) {
        break missingId;
      }

      id = R.id.aivSpeed;
      AppCompatImageView aivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (aivSpeed == null) {
        break missingId;
      }

      id = R.id.clPlayView;
      ConstraintLayout clPlayView = ViewBindings.findChildViewById(rootView, id);
      if (clPlayView == null) {
        break missingId;
      }

      id = R.id.commonView;
      PlayCommonVideoView commonView = ViewBindings.findChildViewById(rootView, id);
      if (commonView == null) {
        break missingId;
      }

      // findChildViewById skips the root, so container is taken by casting rootView; the cast
      // throws ClassCastException before any later lookup if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.curTimeTv;
      AppCompatTextView curTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (curTimeTv == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llLand;
      LinearLayout llLand = ViewBindings.findChildViewById(rootView, id);
      if (llLand == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayoutCompat llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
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
      // progress and seekBarSwipe are both AppCompatSeekBar, so swapping their ids in the layout
      // would not fail here and would bind each field to the other view.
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

      // Reached only after all fifteen lookups succeed; container and the first argument are the
      // same root object.
      return new PlayVideoViewBinding((FrameLayout) rootView, aivFullscreen, aivSpeed, clPlayView,
          commonView, container, curTimeTv, ivThumb, llLand, llVideo, loading, playBtn, progress,
          progressLL, seekBarSwipe, totalTimeTv, tvVideoTime);
    }
    // id still holds the failed lookup's id, for example R.id.loading if the first eight lookups
    // succeeded but loading was not found, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
