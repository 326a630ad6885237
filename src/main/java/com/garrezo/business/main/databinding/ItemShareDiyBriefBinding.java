/*
 * Binds the item_share_diy_brief layout, exposing its two image views, aivPic and aivPlay, and the
 * atvTitle text view as typed fields on a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which resolves the three children by ID and hands them to the private constructor.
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

import com.garrezo.business.main.R;

public final class ItemShareDiyBriefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView aivPlay;

  @NonNull
  public final AppCompatTextView atvTitle;

  private ItemShareDiyBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivPic, @NonNull AppCompatImageView aivPlay,
      @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.aivPlay = aivPlay;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDiyBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDiyBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_diy_brief, parent, false);
    // Attaching happens here rather than in the inflater call, and a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDiyBriefBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order aivPic, aivPlay, atvTitle, and id is reassigned before each one, so
    // the exception reports only the first missing ID even when several are absent.
    missingId: {
      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aivPlay;
      AppCompatImageView aivPlay = ViewBindings.findChildViewById(rootView, id);
      if (aivPlay == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      return new ItemShareDiyBriefBinding((ConstraintLayout) rootView, aivPic, aivPlay, atvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
