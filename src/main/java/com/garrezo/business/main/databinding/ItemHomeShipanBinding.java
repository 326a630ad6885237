/*
 * Holds typed references to an icon, a shaped image and a title inside the item_home_shipan
 * layout, whose root is a ConstraintLayout. Callers get an instance only through inflate or bind,
 * since the constructor is private, and every field is resolved once when the instance is built.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemHomeShipanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final TextView title;

  private ItemHomeShipanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ShapeableImageView iv, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iv = iv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShipanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from its XML attributes, which matters if
    // the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShipanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind working on the item's own root
    // rather than on the parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_home_shipan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShipanBinding bind(@NonNull View rootView) {
    int id;
    // If any child is absent the break skips construction, and the resource name of that child's
    // id is put into a NullPointerException.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeShipanBinding((ConstraintLayout) rootView, icon, iv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
