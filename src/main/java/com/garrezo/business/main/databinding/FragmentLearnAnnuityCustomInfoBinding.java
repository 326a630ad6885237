/*
 * Binds the fragment_learn_annuity_custom_info layout, a LinearLayout root with one required
 * RecyclerView, rvUp. inflate builds the tree, optionally attaches it, then calls bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentLearnAnnuityCustomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUp;

  private FragmentLearnAnnuityCustomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUp) {
    this.rootView = rootView;
    this.rvUp = rvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnAnnuityCustomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnAnnuityCustomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_learn_annuity_custom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnAnnuityCustomInfoBinding bind(@NonNull View rootView) {
    // With only one child to find, bind checks it directly instead of using a labeled block. A
    // missing rvUp throws NullPointerException with the ID's resource name.
    int id = R.id.rvUp;
    RecyclerView rvUp = ViewBindings.findChildViewById(rootView, id);
    if (rvUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
    // rvUp was found.
    return new FragmentLearnAnnuityCustomInfoBinding((LinearLayout) rootView, rvUp);
  }
}
