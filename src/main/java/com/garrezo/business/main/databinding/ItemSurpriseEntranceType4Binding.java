/*
 * Wraps one inflated item_surprise_entrance_type4 layout and holds typed references to its twelve
 * child views: four image views, four title text views and four frame layouts, all under a
 * GridLayout root. Both inflate overloads end in bind, and callers can also pass an existing view
 * straight to bind. bind looks up every child by ID before the object is built, and all fields are
 * final, so they keep pointing at the views found at that moment.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemSurpriseEntranceType4Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a GridLayout rather than a plain
   * View.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AppCompatImageView aivActivity1;

  @NonNull
  public final AppCompatImageView aivActivity2;

  @NonNull
  public final AppCompatImageView aivActivity3;

  @NonNull
  public final AppCompatImageView aivActivity4;

  /**
   * Typed as plain TextView, unlike the other three titles, so AppCompatTextView members need a
   * cast here.
   */
  @NonNull
  public final TextView atvTitle1;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final AppCompatTextView atvTitle3;

  @NonNull
  public final AppCompatTextView atvTitle4;

  @NonNull
  public final FrameLayout flActivity1;

  @NonNull
  public final FrameLayout flActivity2;

  @NonNull
  public final FrameLayout flActivity3;

  @NonNull
  public final FrameLayout flActivity4;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemSurpriseEntranceType4Binding(@NonNull GridLayout rootView,
      @NonNull AppCompatImageView aivActivity1, @NonNull AppCompatImageView aivActivity2,
      @NonNull AppCompatImageView aivActivity3, @NonNull AppCompatImageView aivActivity4,
      @NonNull TextView atvTitle1, @NonNull AppCompatTextView atvTitle2,
      @NonNull AppCompatTextView atvTitle3, @NonNull AppCompatTextView atvTitle4,
      @NonNull FrameLayout flActivity1, @NonNull FrameLayout flActivity2,
      @NonNull FrameLayout flActivity3, @NonNull FrameLayout flActivity4) {
    this.rootView = rootView;
    this.aivActivity1 = aivActivity1;
    this.aivActivity2 = aivActivity2;
    this.aivActivity3 = aivActivity3;
    this.aivActivity4 = aivActivity4;
    this.atvTitle1 = atvTitle1;
    this.atvTitle2 = atvTitle2;
    this.atvTitle3 = atvTitle3;
    this.atvTitle4 = atvTitle4;
    this.flActivity1 = flActivity1;
    this.flActivity2 = flActivity2;
    this.flActivity3 = flActivity3;
    this.flActivity4 = flActivity4;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpriseEntranceType4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseEntranceType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params for
    // the root, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_surprise_entrance_type4, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child in a fixed order and returns a binding only when all twelve exist;
   * otherwise it throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static ItemSurpriseEntranceType4Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still holds the ID that failed. For
    // example, if the first three images are found but aivActivity4 is not, the message names
    // aivActivity4 and the later IDs are never checked.
    missingId: {
      id = R.id.aivActivity1;
      // findChildViewById searches the views beneath rootView, so an ID set on rootView itself
      // does not match.
      AppCompatImageView aivActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity1 == null) {
        break missingId;
      }

      id = R.id.aivActivity2;
      AppCompatImageView aivActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity2 == null) {
        break missingId;
      }

      id = R.id.aivActivity3;
      AppCompatImageView aivActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity3 == null) {
        break missingId;
      }

      id = R.id.aivActivity4;
      AppCompatImageView aivActivity4 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity4 == null) {
        break missingId;
      }

      id = R.id.atvTitle1;
      TextView atvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle1 == null) {
        break missingId;
      }

      id = R.id.atvTitle2;
      AppCompatTextView atvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle2 == null) {
        break missingId;
      }

      id = R.id.atvTitle3;
      AppCompatTextView atvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle3 == null) {
        break missingId;
      }

      id = R.id.atvTitle4;
      AppCompatTextView atvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle4 == null) {
        break missingId;
      }

      id = R.id.flActivity1;
      FrameLayout flActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity1 == null) {
        break missingId;
      }

      id = R.id.flActivity2;
      FrameLayout flActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity2 == null) {
        break missingId;
      }

      id = R.id.flActivity3;
      FrameLayout flActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity3 == null) {
        break missingId;
      }

      id = R.id.flActivity4;
      FrameLayout flActivity4 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a GridLayout.
      return new ItemSurpriseEntranceType4Binding((GridLayout) rootView, aivActivity1, aivActivity2,
          aivActivity3, aivActivity4, atvTitle1, atvTitle2, atvTitle3, atvTitle4, flActivity1,
          flActivity2, flActivity3, flActivity4);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
