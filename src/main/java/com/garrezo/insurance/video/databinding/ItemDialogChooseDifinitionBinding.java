/*
 * Binds the item_dialog_choose_difinition layout, whose LinearLayout root holds a single required
 * TextView. inflate builds the tree and passes it to bind, which looks up definitionTv and either
 * returns a binding or throws a NullPointerException naming the missing id.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class ItemDialogChooseDifinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView definitionTv;

  private ItemDialogChooseDifinitionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView definitionTv) {
    this.rootView = rootView;
    this.definitionTv = definitionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChooseDifinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChooseDifinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // below.
    View root = inflater.inflate(R.layout.item_dialog_choose_difinition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChooseDifinitionBinding bind(@NonNull View rootView) {
    // id is assigned before the only break, so the code after the block always reads a set value.
    int id;
    missingId: {
      id = R.id.definitionTv;
      TextView definitionTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after the lookup
      // has already succeeded.
      return new ItemDialogChooseDifinitionBinding((LinearLayout) rootView, definitionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
