/*
 * Wraps the include_live_explain_product layout with typed fields for one image view and two text
 * views. It works as a standalone binding through inflate and also as the nested inExplain part of
 * FragmentPortraitSurfaceBinding, which hands it a subtree through bind. bind checks the three
 * children in field order and throws on the first absent one, so a returned instance has all three
 * set.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class IncludeLiveExplainProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvProductName;

  private IncludeLiveExplainProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull TextView tvButton, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvButton = tvButton;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveExplainProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveExplainProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.include_live_explain_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveExplainProductBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    // Lookups run as ivProduct, tvButton, tvProductName; if both text views are absent, only
    // tvButton is named in the error.
    missingId: {
      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though all three children were found.
      return new IncludeLiveExplainProductBinding((ConstraintLayout) rootView, ivProduct, tvButton,
          tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
