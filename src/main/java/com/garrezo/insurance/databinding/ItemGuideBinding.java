/*
 * Binds the item_guide layout, a FrameLayout root holding an ImageView and two TextViews. Both
 * inflate overloads end in bind, which finds all three children by id before the private
 * constructor stores them in final fields, so the references stay fixed to one inflated tree.
 */
package com.garrezo.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.R;

public final class ItemGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvSkip;

  private ItemGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull TextView tvEnter, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvEnter = tvEnter;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout alone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block exits early on the first missing child; falling out of it is the only way
    // to reach the exception below, since success returns from inside.
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ItemGuideBinding((FrameLayout) rootView, ivGuide, tvEnter, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
