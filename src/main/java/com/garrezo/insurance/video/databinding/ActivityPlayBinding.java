/*
 * Binds the activity_play layout: a ConstraintLayout root with a FrameLayout container, a
 * TextView, an AppCompatImageView and a PlayVideoView. bind looks up these four children by id,
 * stopping at the first missing one, and only then constructs the binding, whose getRoot returns
 * the ConstraintLayout. inflate creates the tree from the layout and delegates to bind.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.play.ui.PlayVideoView;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView horizontalTitleTv;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final PlayVideoView playVideoView;

  private ActivityPlayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView horizontalTitleTv, @NonNull AppCompatImageView icBack,
      @NonNull PlayVideoView playVideoView) {
    this.rootView = rootView;
    this.container = container;
    this.horizontalTitleTv = horizontalTitleTv;
    this.icBack = icBack;
    this.playVideoView = playVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so at a break id names the failed view; with horizontalTitleTv
    // and playVideoView both missing, the message names horizontalTitleTv.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.horizontalTitleTv;
      TextView horizontalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitleTv == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.playVideoView;
      PlayVideoView playVideoView = ViewBindings.findChildViewById(rootView, id);
      if (playVideoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new ActivityPlayBinding((ConstraintLayout) rootView, container, horizontalTitleTv,
          icBack, playVideoView);
    }
    // getResourceName yields the id's full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
