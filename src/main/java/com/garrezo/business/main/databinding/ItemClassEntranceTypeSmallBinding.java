/*
 * Binds the item_class_entrance_type_small layout to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up four required children by ID in a fixed order. bind then
 * stores the ConstraintLayout root itself as flActivity, so flActivity and getRoot() are the same
 * view. A missing child ends bind with a NullPointerException naming its resource.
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

public final class ItemClassEntranceTypeSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivActivity;

  @NonNull
  public final AppCompatImageView aivClassBg;

  @NonNull
  public final AppCompatTextView atvTag;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Not found by ID: bind assigns the root here, so this never differs from getRoot().
   */
  @NonNull
  public final ConstraintLayout flActivity;

  private ItemClassEntranceTypeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivActivity, @NonNull AppCompatImageView aivClassBg,
      @NonNull AppCompatTextView atvTag, @NonNull AppCompatTextView atvTitle,
      @NonNull ConstraintLayout flActivity) {
    this.rootView = rootView;
    this.aivActivity = aivActivity;
    this.aivClassBg = aivClassBg;
    this.atvTag = atvTag;
    this.atvTitle = atvTitle;
    this.flActivity = flActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassEntranceTypeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassEntranceTypeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root rather than the parent; addView below requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_entrance_type_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassEntranceTypeSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run aivActivity, aivClassBg, atvTag, atvTitle, and id is set before each one. For
    // example, if atvTag and atvTitle are both absent, id still holds atvTag at the break, so that
    // name is reported.
    missingId: {
      id = R.id.aivActivity;
      AppCompatImageView aivActivity = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity == null) {
        break missingId;
      }

      id = R.id.aivClassBg;
      AppCompatImageView aivClassBg = ViewBindings.findChildViewById(rootView, id);
      if (aivClassBg == null) {
        break missingId;
      }

      id = R.id.atvTag;
      AppCompatTextView atvTag = ViewBindings.findChildViewById(rootView, id);
      if (atvTag == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The root-as-flActivity cast comes after all four lookups, so a wrongly typed root fails
      // with ClassCastException only when every child exists.
      ConstraintLayout flActivity = (ConstraintLayout) rootView;

      return new ItemClassEntranceTypeSmallBinding((ConstraintLayout) rootView, aivActivity, aivClassBg,
          atvTag, atvTitle, flActivity);
    }
    // The numeric ID becomes a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
