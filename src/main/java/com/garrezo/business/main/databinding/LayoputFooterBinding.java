/*
 * Binds the layoput_footer layout, a lone FrameLayout with no children looked up. The root doubles
 * as the footer field, so getRoot() and footer return the same view. inflate and bind only check
 * that the root is non-null and is a FrameLayout.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class LayoputFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout footer;

  private LayoputFooterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoputFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoputFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoput_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoputFooterBinding bind(@NonNull View rootView) {
    // Null is checked by hand because the annotation does not stop a null argument from reaching
    // this method.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout footer = (FrameLayout) rootView;

    return new LayoputFooterBinding((FrameLayout) rootView, footer);
  }
}
