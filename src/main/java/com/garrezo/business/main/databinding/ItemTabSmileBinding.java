/*
 * Holds typed references to the indicator and tab views of an inflated item_tab_smile layout
 * rooted in a LinearLayout; both inflate overloads hand their root to bind, which fails fast when
 * a child is absent.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemTabSmileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tab;

  private ItemTabSmileBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull TextView tab) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSmileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSmileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching happens in the addView step below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_smile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSmileBinding bind(@NonNull View rootView) {
    int id;
    // Checks indicator before tab, and the first null wins. With both missing, the message names
    // indicator because id was last set to it.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a LinearLayout.
      return new ItemTabSmileBinding((LinearLayout) rootView, indicator, tab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
