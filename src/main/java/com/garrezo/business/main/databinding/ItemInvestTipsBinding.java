/*
 * Binds the item_invest_tips layout, rooted at a ConstraintLayout, to a shaped image and three
 * text views for tag, time and title. inflate creates the tree and always ends in bind; bind
 * resolves the four children in order and throws, naming the first missing one, if the layout
 * lacks any.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemInvestTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iv;

  /**
   * Like the other fields, set once from bind's lookups and never reassigned, so it refers to a
   * view inside this item's root.
   */
  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView title;

  private ItemInvestTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iv, @NonNull TextView tagTv, @NonNull TextView timeTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iv = iv;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvestTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its XML layout params are dropped and it is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvestTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invest_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvestTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the failing id; with tagTv
    // absent, the message names tagTv and timeTv and title are never searched.
    missingId: {
      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemInvestTipsBinding((ConstraintLayout) rootView, iv, tagTv, timeTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
