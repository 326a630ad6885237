/*
 * Maps the layout_live_video_zone layout, a ConstraintLayout with one image view and one title
 * text view, onto final fields. Either inflate method produces the root and passes it to bind.
 * bind checks aivHot and then atvTitle, and returns a new holder only when both are present. A
 * missing view ends in a NullPointerException naming its resource id.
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

public final class LayoutLiveVideoZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivHot;

  @NonNull
  public final AppCompatTextView atvTitle;

  private LayoutLiveVideoZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivHot, @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivHot = aivHot;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveVideoZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveVideoZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this returns the layout's root, not the parent; the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_live_video_zone, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveVideoZoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // id always holds the view being sought, so the break reports aivHot when both views are
    // absent.
    missingId: {
      id = R.id.aivHot;
      AppCompatImageView aivHot = ViewBindings.findChildViewById(rootView, id);
      if (aivHot == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails this cast with
      // ClassCastException.
      return new LayoutLiveVideoZoneBinding((ConstraintLayout) rootView, aivHot, atvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
