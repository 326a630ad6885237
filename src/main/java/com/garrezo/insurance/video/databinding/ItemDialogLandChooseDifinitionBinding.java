/*
 * Binds the item_dialog_land_choose_difinition layout: a LinearLayout root holding a TextView and
 * a plain View, both required. Both inflate overloads end in bind, which looks up definitionTv and
 * then vDot. It returns a binding only when both exist, and otherwise throws with the first
 * missing id.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class ItemDialogLandChooseDifinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definitionTv;

  /**
   * Typed as plain View, so any view class under the vDot id passes the lookup; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View vDot;

  private ItemDialogLandChooseDifinitionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView definitionTv, @NonNull View vDot) {
    this.rootView = rootView;
    this.definitionTv = definitionTv;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogLandChooseDifinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogLandChooseDifinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_land_choose_difinition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogLandChooseDifinitionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.definitionTv;
      TextView definitionTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTv == null) {
        break missingId;
      }

      // Reached only when definitionTv was found; if both are absent, the error names
      // definitionTv, not vDot.
      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      return new ItemDialogLandChooseDifinitionBinding((LinearLayout) rootView, definitionTv, vDot);
    }
    // The message carries the resource name of the failing id, e.g. ending in id/vDot when only
    // the second view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
