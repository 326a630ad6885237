/*
 * Binds the item_class_zone_header layout: a LinearLayout root holding two required text views,
 * atvContent and atvTitle. inflate builds the tree and passes the root to bind, which finds both
 * by ID. If one is absent, bind throws a NullPointerException that names the first missing ID, so
 * a returned instance never has a null field.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemClassZoneHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvContent;

  @NonNull
  public final AppCompatTextView atvTitle;

  private ItemClassZoneHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvContent, @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.atvContent = atvContent;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassZoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, size attributes on the root are not turned into layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the header root rather than the parent; a true attachToParent needs a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.item_class_zone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassZoneHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // atvContent is checked before atvTitle, so if both are missing the message names atvContent.
    missingId: {
      id = R.id.atvContent;
      AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ItemClassZoneHeaderBinding((LinearLayout) rootView, atvContent, atvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name in the message has the form package:id/entry, resolved from the ID held at the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
