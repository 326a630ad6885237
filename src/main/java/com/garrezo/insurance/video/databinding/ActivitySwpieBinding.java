/*
 * Binds the activity_swpie layout, whose root must be a ConstraintLayout, to six required
 * children, one of them a ViewPager2. inflate builds the tree and passes its root to bind. bind
 * resolves the IDs in declaration order and stops at the first one not found, throwing a
 * NullPointerException that names it; otherwise it builds the instance through the private
 * constructor.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrezo.insurance.video.R;

public final class ActivitySwpieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final LinearLayoutCompat ctlAnchorInfoView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAnchorIcon;

  @NonNull
  public final TextView tvAnchorName;

  /**
   * Must be a ViewPager2 in the layout; a view of another class under this ID makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 vp2SwipeVideo;

  private ActivitySwpieBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attention,
      @NonNull LinearLayoutCompat ctlAnchorInfoView, @NonNull ImageView icBack,
      @NonNull ImageView ivAnchorIcon, @NonNull TextView tvAnchorName,
      @NonNull ViewPager2 vp2SwipeVideo) {
    this.rootView = rootView;
    this.attention = attention;
    this.ctlAnchorInfoView = ctlAnchorInfoView;
    this.icBack = icBack;
    this.ivAnchorIcon = ivAnchorIcon;
    this.tvAnchorName = tvAnchorName;
    this.vp2SwipeVideo = vp2SwipeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwpieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwpieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams because attachToRoot is false. inflate
    // therefore returns the layout's own root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_swpie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwpieBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attention;
      // The lookup covers descendants of rootView only, so each of these IDs must sit below the
      // root.
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.ctlAnchorInfoView;
      LinearLayoutCompat ctlAnchorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ctlAnchorInfoView == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivAnchorIcon;
      ImageView ivAnchorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorIcon == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.vp2SwipeVideo;
      ViewPager2 vp2SwipeVideo = ViewBindings.findChildViewById(rootView, id);
      if (vp2SwipeVideo == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A wrongly typed root that also lacks a
      // child therefore reports the missing ID rather than a ClassCastException.
      return new ActivitySwpieBinding((ConstraintLayout) rootView, attention, ctlAnchorInfoView,
          icBack, ivAnchorIcon, tvAnchorName, vp2SwipeVideo);
    }
    // Converts the last ID assigned before the break into its resource name for the message, such
    // as <package>:id/vp2SwipeVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
