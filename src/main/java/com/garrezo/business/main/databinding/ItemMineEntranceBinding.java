/*
 * Binds the item_mine_entrance layout, a LinearLayout root with an ImageView iv and a TextView
 * title, to final public fields. It follows the same inflate-then-bind path as the other item
 * bindings. bind fails at once when either view is absent.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemMineEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView title;

  private ItemMineEntranceBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView title) {
    this.rootView = rootView;
    this.iv = iv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and its layout parameters are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_entrance, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineEntranceBinding bind(@NonNull View rootView) {
    int id;
    // iv is looked up before title, so when both are absent the message names iv.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, matching this layout's root.
      return new ItemMineEntranceBinding((LinearLayout) rootView, iv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
