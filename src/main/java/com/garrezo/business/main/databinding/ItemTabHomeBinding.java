/*
 * Holds typed references to the icon, indicator and title views of an inflated item_tab_home
 * layout under a ConstraintLayout root; it is built either by inflating the layout or by binding
 * an existing view, and both paths end in bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemTabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  private ItemTabHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView icon,
      @NonNull View indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params for the root; attaching happens separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, indicator, title, and the first one that returns null breaks out with id
    // still set to it. A layout lacking both indicator and title therefore reports only indicator.
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemTabHomeBinding((ConstraintLayout) rootView, icon, indicator, title);
    }
    // Turns the failing ID into its full resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
