/*
 * Binds the item_news_line layout, a LinearLayout root with one plain View named vD0, to final
 * public fields. bind performs a single lookup and either returns the binding or throws.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemNewsLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vD0;

  private ItemNewsLineBinding(@NonNull LinearLayout rootView, @NonNull View vD0) {
    this.rootView = rootView;
    this.vD0 = vD0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, adding it to parent only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_news_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLineBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports v_d0.
    missingId: {
      id = R.id.v_d0;
      View vD0 = ViewBindings.findChildViewById(rootView, id);
      if (vD0 == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout.
      return new ItemNewsLineBinding((LinearLayout) rootView, vD0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
