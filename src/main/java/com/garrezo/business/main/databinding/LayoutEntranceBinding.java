/*
 * Binds the layout_entrance layout, whose LinearLayout root contains a further LinearLayout,
 * entranceLL. inflate builds the tree and passes the root to bind, which requires that child and
 * returns a holder with both references. The two fields are different views, because the child is
 * found by id below the root rather than taken from the root itself.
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

public final class LayoutEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout entranceLL;

  private LayoutEntranceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout entranceLL) {
    this.rootView = rootView;
    this.entranceLL = entranceLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The sole required child. Without it, the NullPointerException names entranceLL's resource
      // and no holder is returned.
      id = R.id.entranceLL;
      LinearLayout entranceLL = ViewBindings.findChildViewById(rootView, id);
      if (entranceLL == null) {
        break missingId;
      }

      // The root cast comes last, so a missing entranceLL is reported even when the root type is
      // also wrong.
      return new LayoutEntranceBinding((LinearLayout) rootView, entranceLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
