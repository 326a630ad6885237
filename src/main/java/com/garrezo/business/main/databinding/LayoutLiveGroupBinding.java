/*
 * Gives typed access to the layout_live_group layout: a ConstraintLayout root with a FrameLayout
 * content area and a TabLayout. inflate creates the views and hands the root to bind. bind
 * resolves flContent, then tlContainer, and builds the holder only when both exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;

public final class LayoutLiveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TabLayout tlContainer;

  private LayoutLiveGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TabLayout tlContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root even when attaching is
    // requested; a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_live_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in field order, so a missing flContent ends the block before tlContainer is
    // tried.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      // Succeeds only when the root view is a ConstraintLayout.
      return new LayoutLiveGroupBinding((ConstraintLayout) rootView, flContent, tlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
