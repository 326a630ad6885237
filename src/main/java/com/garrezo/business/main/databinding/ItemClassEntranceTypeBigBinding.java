/*
 * Binds the item_class_entrance_type_big layout to typed fields. inflate creates the tree and
 * calls bind, which requires three child views by ID. bind also reuses the ConstraintLayout root
 * itself as flActivity, so flActivity and getRoot() return the same object. A missing child stops
 * bind with a NullPointerException that names its ID.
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

public final class ItemClassEntranceTypeBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivActivity;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Not looked up by ID: bind stores the root view here, so anything set on flActivity applies to
   * the whole item.
   */
  @NonNull
  public final ConstraintLayout flActivity;

  @NonNull
  public final AppCompatImageView pic1;

  private ItemClassEntranceTypeBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivActivity, @NonNull AppCompatTextView atvTitle,
      @NonNull ConstraintLayout flActivity, @NonNull AppCompatImageView pic1) {
    this.rootView = rootView;
    this.aivActivity = aivActivity;
    this.atvTitle = atvTitle;
    this.flActivity = flActivity;
    this.pic1 = pic1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassEntranceTypeBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, size attributes declared on the layout root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassEntranceTypeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_class_entrance_type_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassEntranceTypeBigBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before every lookup so that, on break, it names the missing view; flActivity
    // needs no ID and can never be the one reported.
    missingId: {
      id = R.id.aivActivity;
      AppCompatImageView aivActivity = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The root doubles as flActivity. This cast throws ClassCastException before pic1 is checked
      // if the root is not a ConstraintLayout.
      ConstraintLayout flActivity = (ConstraintLayout) rootView;

      id = R.id.pic1;
      AppCompatImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      return new ItemClassEntranceTypeBigBinding((ConstraintLayout) rootView, aivActivity, atvTitle,
          flActivity, pic1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
