/*
 * Binds the item_surprise_activity_header layout, exposing its single text child atv beside the
 * ConstraintLayout root. Both inflate overloads create the tree and end in bind, which finds atv
 * by ID and passes it to the private constructor.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemSurpriseActivityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atv;

  private ItemSurpriseActivityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atv) {
    this.rootView = rootView;
    this.atv = atv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpriseActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no container layout params until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_surprise_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpriseActivityHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup the labelled block has a single exit: a missing atv breaks out, and the
    // throw reports the resource name of R.id.atv.
    missingId: {
      id = R.id.atv;
      AppCompatTextView atv = ViewBindings.findChildViewById(rootView, id);
      if (atv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though atv was found.
      return new ItemSurpriseActivityHeaderBinding((ConstraintLayout) rootView, atv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
