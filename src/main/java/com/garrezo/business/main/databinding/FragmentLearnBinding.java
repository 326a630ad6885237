/*
 * Binds the fragment_learn layout, a FrameLayout root with a fragment_container FrameLayout and a
 * plain View, vProtocol. inflate builds the tree and calls bind, which resolves both children in
 * order and throws a NullPointerException naming the first one not found. The root is held twice:
 * privately for getRoot and publicly as rootView.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentLearnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View vProtocol;

  private FragmentLearnBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout rootView,
      @NonNull View vProtocol) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
    this.vProtocol = vProtocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is fragment_container while the field is fragmentContainer. id is set
      // before the lookup so a break reports this ID.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below it.
      // If the root is not a FrameLayout, this throws ClassCastException before vProtocol is
      // checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.vProtocol;
      View vProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vProtocol == null) {
        break missingId;
      }

      // rootLayout is the same object as the cast root, so getRoot and the rootView field return
      // one view.
      return new FragmentLearnBinding((FrameLayout) rootView, fragmentContainer, rootLayout,
          vProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
