/*
 * Wraps the item_label layout, whose root is itself a TextView, so bind needs no child lookups and
 * cannot report a missing view.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

/**
 * 标签布局
 */
public final class ItemLabelBinding implements ViewBinding {
  /**
   * rootView and title hold the same TextView; getRoot and title are two names for one view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemLabelBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // A null root would pass both casts silently, so it is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the item_label root is not a TextView.
    TextView title = (TextView) rootView;

    return new ItemLabelBinding((TextView) rootView, title);
  }
}
