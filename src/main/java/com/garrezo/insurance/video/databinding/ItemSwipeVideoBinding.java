/*
 * Binds the item_swipe_video layout to typed view fields. Both inflate overloads build the tree
 * from that layout and pass its root to bind. bind finds each required child by id and calls the
 * private constructor only after all are found, so no public field of a returned binding is null.
 * The root must be a FrameLayout, and a missing child makes bind throw rather than return a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.swipe.ui.CommonVideoView;
import com.garrezo.insurance.video.swipe.ui.SwipeVideoView;

public final class ItemSwipeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonVideoView commonView;

  /**
   * Holds the root itself, cast in bind, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final SwipeVideoView swipeVideoView;

  @NonNull
  public final TextView tvTitle;

  private ItemSwipeVideoBinding(@NonNull FrameLayout rootView, @NonNull CommonVideoView commonView,
      @NonNull FrameLayout container, @NonNull LinearLayout llReplay,
      @NonNull SwipeVideoView swipeVideoView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commonView = commonView;
    this.container = container;
    this.llReplay = llReplay;
    this.swipeVideoView = swipeVideoView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets it supply the root's layout params; the manual
    // add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_swipe_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeVideoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.commonView;
      // Checks run in field order, so if only swipeVideoView is absent, id holds
      // R.id.swipeVideoView at the break and the message names that one.
      CommonVideoView commonView = ViewBindings.findChildViewById(rootView, id);
      if (commonView == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because findChildViewById searches only below
      // rootView, never the root itself; the cast fails if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.llReplay;
      LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.swipeVideoView;
      SwipeVideoView swipeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (swipeVideoView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSwipeVideoBinding((FrameLayout) rootView, commonView, container, llReplay,
          swipeVideoView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
