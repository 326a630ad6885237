/*
 * Binds the item_live_history layout to six typed child views under a ConstraintLayout root,
 * including a ShapeableImageView from the Material components library. inflate creates the tree
 * and delegates to bind. bind resolves the six ids in field order and builds the binding only
 * after all six are found. The first absent id stops the search and is named in a
 * NullPointerException, so the ids after it are not checked.
 */
package com.garrezo.insurance.video.databinding;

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
import com.garrezo.insurance.video.R;

public final class ItemLiveHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView aivPic;

  @NonNull
  public final ConstraintLayout aivPicContent;

  /**
   * Declared as plain View, so the lookup accepts any view type under aivPicV.
   */
  @NonNull
  public final View aivPicV;

  @NonNull
  public final AppCompatImageView atvHeadIv;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView atvTitle;

  private ItemLiveHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView aivPic, @NonNull ConstraintLayout aivPicContent,
      @NonNull View aivPicV, @NonNull AppCompatImageView atvHeadIv,
      @NonNull AppCompatTextView atvTime, @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.aivPicContent = aivPicContent;
    this.aivPicV = aivPicV;
    this.atvHeadIv = atvHeadIv;
    this.atvTime = atvTime;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.aivPic;
      // findChildViewById is generic, so this assignment casts: a view of the wrong class under
      // aivPic throws ClassCastException, and only a missing one leads to the NullPointerException
      // below.
      ShapeableImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aivPicContent;
      // The search reaches any depth below rootView, so views nested inside aivPicContent are also
      // found directly from rootView.
      ConstraintLayout aivPicContent = ViewBindings.findChildViewById(rootView, id);
      if (aivPicContent == null) {
        break missingId;
      }

      id = R.id.aivPicV;
      View aivPicV = ViewBindings.findChildViewById(rootView, id);
      if (aivPicV == null) {
        break missingId;
      }

      id = R.id.atvHeadIv;
      AppCompatImageView atvHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (atvHeadIv == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, which matches the constructor's
      // non-null parameters.
      return new ItemLiveHistoryBinding((ConstraintLayout) rootView, aivPic, aivPicContent, aivPicV,
          atvHeadIv, atvTime, atvTitle);
    }
    // A missing atvTime, for example, leaves id at R.id.atvTime after the break, so the message
    // ends in id/atvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
