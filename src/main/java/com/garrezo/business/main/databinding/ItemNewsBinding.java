/*
 * Binds the item_news layout, whose root is a ConstraintLayout, to three TextViews and one
 * ImageView held as final public fields. Unlike the LinearLayout-rooted bindings, getRoot and the
 * constructor use ConstraintLayout, so bind accepts only a ConstraintLayout root. Instances come
 * from inflate or bind and have every field set.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.business.main.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView dspTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView iv;

  /**
   * Private; called from bind once all four views are found.
   */
  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView dspTv, @NonNull TextView timeTv, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.title = title;
    this.dspTv = dspTv;
    this.timeTv = timeTv;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflated root comes back rather than parent; the root is added to
    // parent below only on request.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, dspTv, timeTv, iv; the first null one sets the reported id
    // and stops the search.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dspTv;
      TextView dspTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new ItemNewsBinding((ConstraintLayout) rootView, title, dspTv, timeTv, iv);
    }
    // Only reached by a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
