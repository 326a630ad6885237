/*
 * Binds the item_live_product layout: eleven required children under a ConstraintLayout root,
 * mixing image, text and plain View types. inflate and bind follow the same path as the other
 * bindings here, with bind doing eleven lookups in sequence and throwing on the first failure.
 * Three fields, awvExplaining, divider and vSpace, are typed as plain View, so only their presence
 * is checked, not their class.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class ItemLiveProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As a plain View, any widget under this id passes the lookup; callers must cast to reach
   * type-specific methods.
   */
  @NonNull
  public final View awvExplaining;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dspTv;

  /**
   * Shares the ivProduct name with IncludeLiveExplainProductBinding, but each binding searches
   * only the tree it is given, so the two do not interfere.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainState;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final View vSpace;

  private ItemLiveProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View awvExplaining, @NonNull View divider, @NonNull TextView dspTv,
      @NonNull ImageView ivProduct, @NonNull TextView productNameTv, @NonNull TextView tvBuy,
      @NonNull TextView tvExplain, @NonNull TextView tvExplainState, @NonNull TextView tvPriceLabel,
      @NonNull AppCompatTextView tvType, @NonNull View vSpace) {
    this.rootView = rootView;
    this.awvExplaining = awvExplaining;
    this.divider = divider;
    this.dspTv = dspTv;
    this.ivProduct = ivProduct;
    this.productNameTv = productNameTv;
    this.tvBuy = tvBuy;
    this.tvExplain = tvExplain;
    this.tvExplainState = tvExplainState;
    this.tvPriceLabel = tvPriceLabel;
    this.tvType = tvType;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are not turned into
    // LayoutParams, because the inflater has no container to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProductBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    // Lookups follow field order, and each runs only after all earlier ones succeeded, so at most
    // one missing id is reported per call even if several are absent.
    missingId: {
      id = R.id.awvExplaining;
      View awvExplaining = ViewBindings.findChildViewById(rootView, id);
      if (awvExplaining == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dspTv;
      TextView dspTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTv == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainState;
      TextView tvExplainState = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainState == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvType;
      // tvType is the only AppCompatTextView here; a plain TextView under this id fails the
      // assignment cast with ClassCastException.
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; because several parameters
      // share the TextView or View type, swapped arguments would still compile but bind the wrong
      // views.
      return new ItemLiveProductBinding((ConstraintLayout) rootView, awvExplaining, divider, dspTv,
          ivProduct, productNameTv, tvBuy, tvExplain, tvExplainState, tvPriceLabel, tvType, vSpace);
    }
    // id holds the first missing view, e.g. R.id.tvPriceLabel gives a message ending in
    // id/tvPriceLabel; with all eleven present, this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
