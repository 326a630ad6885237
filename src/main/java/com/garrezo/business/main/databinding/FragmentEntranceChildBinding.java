/*
 * Binds the fragment_entrance_child layout, whose root LinearLayout is itself the only bound view.
 * gridView and getRoot() are the same object, so bind performs no child lookups and never reports
 * a missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class FragmentEntranceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridView;

  private FragmentEntranceChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntranceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntranceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entrance_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntranceChildBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only place a null root is rejected,
    // and it names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout gridView = (LinearLayout) rootView;

    return new FragmentEntranceChildBinding((LinearLayout) rootView, gridView);
  }
}
