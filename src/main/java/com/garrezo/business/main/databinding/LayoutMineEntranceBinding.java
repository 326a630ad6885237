/*
 * Binds the layout_mine_entrance layout, whose root is a ShadowLayout containing one LinearLayout
 * named gridView. Both inflate methods inflate the layout and call bind. bind finds gridView, or
 * throws a NullPointerException naming its id if it is absent.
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
import com.garrezo.insuarce.ui.view.shadow.ShadowLayout;

public final class LayoutMineEntranceBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so getRoot returns that class directly and the root of the inflated
   * layout must be a ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LinearLayout gridView;

  private LayoutMineEntranceBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayout gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root; addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mine_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineEntranceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // With a single lookup, the only error this block can report is a missing gridView.
    missingId: {
      id = R.id.gridView;
      LinearLayout gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ShadowLayout.
      return new LayoutMineEntranceBinding((ShadowLayout) rootView, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
