/*
 * Binds the views of the layout_learn_noob_hot_listen resource to typed fields. Either inflate
 * method builds the view tree from that layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order. It then either builds an instance holding all of them or
 * throws a NullPointerException naming the first id it could not find. Instances hold only final
 * references, so a binding always points at the one tree it was built from, and getRoot returns
 * that tree's top view.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class LayoutLearnNoobHotListenBinding implements ViewBinding {
  /**
   * The same object bind received, kept after its cast to ConstraintLayout. It stays private and
   * is reached through getRoot, while each child is a public final field read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id. The other fields need the
   * matching widget class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final AppCompatImageView aivPlay;

  @NonNull
  public final AppCompatImageView aivPlay2;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  @NonNull
  public final AppCompatTextView atvState;

  @NonNull
  public final AppCompatTextView atvState2;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView atvTime2;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final ShapeableImageView iv2;

  private LayoutLearnNoobHotListenBinding(@NonNull ConstraintLayout rootView, @NonNull View Vbg,
      @NonNull AppCompatImageView aivPlay, @NonNull AppCompatImageView aivPlay2,
      @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvPickTitle,
      @NonNull AppCompatTextView atvState, @NonNull AppCompatTextView atvState2,
      @NonNull AppCompatTextView atvTime, @NonNull AppCompatTextView atvTime2,
      @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvTitle2,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ShapeableImageView iv,
      @NonNull ShapeableImageView iv2) {
    this.rootView = rootView;
    this.Vbg = Vbg;
    this.aivPlay = aivPlay;
    this.aivPlay2 = aivPlay2;
    this.atvBrief = atvBrief;
    this.atvPickTitle = atvPickTitle;
    this.atvState = atvState;
    this.atvState2 = atvState2;
    this.atvTime = atvTime;
    this.atvTime2 = atvTime2;
    this.atvTitle = atvTitle;
    this.atvTitle2 = atvTitle2;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.iv = iv;
    this.iv2 = iv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnNoobHotListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnNoobHotListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_learn_noob_hot_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnNoobHotListenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If both aivPlay and iv2 are absent, the
      // block breaks at aivPlay and iv2 is never tried.
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.aivPlay;
      AppCompatImageView aivPlay = ViewBindings.findChildViewById(rootView, id);
      if (aivPlay == null) {
        break missingId;
      }

      id = R.id.aivPlay2;
      AppCompatImageView aivPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (aivPlay2 == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvPickTitle;
      AppCompatTextView atvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle == null) {
        break missingId;
      }

      id = R.id.atvState;
      AppCompatTextView atvState = ViewBindings.findChildViewById(rootView, id);
      if (atvState == null) {
        break missingId;
      }

      id = R.id.atvState2;
      AppCompatTextView atvState2 = ViewBindings.findChildViewById(rootView, id);
      if (atvState2 == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.atvTime2;
      AppCompatTextView atvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTime2 == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atvTitle2;
      AppCompatTextView atvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle2 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, so a wrongly typed root surfaces here, after every child was
      // found.
      return new LayoutLearnNoobHotListenBinding((ConstraintLayout) rootView, Vbg, aivPlay,
          aivPlay2, atvBrief, atvPickTitle, atvState, atvState2, atvTime, atvTime2, atvTitle,
          atvTitle2, cl1, cl2, iv, iv2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
