/*
 * Wraps the item_gridlayout layout, whose root is a GridLayout and which binds no child views. The
 * inflate overloads create the view and pass it to bind, which only checks for null and casts.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class ItemGridlayoutBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private ItemGridlayoutBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridlayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is what rejects a null root; a root
    // that is not a GridLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGridlayoutBinding((GridLayout) rootView);
  }
}
