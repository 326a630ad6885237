/*
 * Binds the layout_invest_tip_tab layout, whose LinearLayout root holds two required children,
 * indicator and title. Both inflate methods inflate without attaching and then call bind. bind
 * looks up the two ids in order and throws, naming the first missing one; otherwise it stores both
 * views with the root in final fields.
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

public final class LayoutInvestTipTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  private LayoutInvestTipTabBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvestTipTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvestTipTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root. Attaching, when requested, happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invest_tip_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvestTipTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If indicator is missing, title is never looked up and the error names indicator.
    missingId: {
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

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new LayoutInvestTipTabBinding((LinearLayout) rootView, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
