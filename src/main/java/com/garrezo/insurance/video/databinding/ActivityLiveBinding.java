/*
 * Binds the activity_live layout, whose root is a DrawerLayout containing a FrameLayout, a
 * ConstraintLayout, a DraggableSurfaceLayout, two ImageViews and an AppCompatImageView. inflate
 * creates the tree and may attach it, then bind resolves every child by id in a fixed order and
 * throws on the first one absent. The root is exposed twice, through getRoot and through the
 * drawerLt field, and both refer to the same DrawerLayout instance.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.live.ui.view.DraggableSurfaceLayout;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout drawLayoutContent;

  /**
   * Bound from R.id.drawerLayout as a DraggableSurfaceLayout, a child view distinct from the
   * DrawerLayout root held in drawerLt.
   */
  @NonNull
  public final DraggableSurfaceLayout drawerLayout;

  /**
   * Same object as the root returned by getRoot, not a looked-up child.
   */
  @NonNull
  public final DrawerLayout drawerLt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppCompatImageView stateImage;

  private ActivityLiveBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout drawLayoutContent, @NonNull DraggableSurfaceLayout drawerLayout,
      @NonNull DrawerLayout drawerLt, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull AppCompatImageView stateImage) {
    this.rootView = rootView;
    this.container = container;
    this.drawLayoutContent = drawLayoutContent;
    this.drawerLayout = drawerLayout;
    this.drawerLt = drawerLt;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.stateImage = stateImage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawLayoutContent;
      ConstraintLayout drawLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (drawLayoutContent == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DraggableSurfaceLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // drawerLt needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the layout root is not a DrawerLayout, and this happens before the remaining children
      // are checked.
      DrawerLayout drawerLt = (DrawerLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.stateImage;
      AppCompatImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      return new ActivityLiveBinding((DrawerLayout) rootView, container, drawLayoutContent,
          drawerLayout, drawerLt, ivBack, ivMore, stateImage);
    }
    // id holds whichever lookup failed. For example, with ivMore and stateImage both absent it is
    // R.id.ivMore, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
