/*
 * Inflates or binds the toolbar layout and exposes its views through final fields. Both inflate
 * overloads end in bind. bind needs ivToolbarBack and tvToolbarTitle among the root's descendants
 * and a RelativeLayout root, and throws naming the first id it cannot find.
 */
package com.garrezo.insurance.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.common.R;

/**
 * Typed handles to the views of R.layout.widget_toolbar: a back icon and a centred title.
 */
public final class WidgetToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvToolbarTitle;

  private WidgetToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToolbarBack,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; the view is added to parent below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.widget_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivToolbarBack is checked before tvToolbarTitle, so when both are missing the message names
      // ivToolbarBack.
      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new WidgetToolbarBinding((RelativeLayout) rootView, ivToolbarBack, tvToolbarTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
