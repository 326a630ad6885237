/*
 * Binds the item_class_detail layout to typed view references. Both inflate overloads build the
 * view tree and pass its root to bind, which looks up seven required child views by ID and builds
 * the holder through the private constructor. Because bind is the only way to get an instance,
 * every public field of a returned binding holds a non-null view found under that same root.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemClassDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final AppCompatTextView atvProgress;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final AppCompatImageView lockBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView title;

  private ItemClassDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
      @NonNull AppCompatTextView atvProgress, @NonNull ShapeableImageView iv,
      @NonNull AppCompatImageView lockBtn, @NonNull ProgressBar progress,
      @NonNull TextView timeTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.atvProgress = atvProgress;
    this.iv = iv;
    this.lockBtn = lockBtn;
    this.progress = progress;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the size attributes declared on the layout root are not turned into
    // layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent. The
    // parent, when given, only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_class_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // run in this order, so when both timeTv and title are absent the message names timeTv.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.atvProgress;
      AppCompatTextView atvProgress = ViewBindings.findChildViewById(rootView, id);
      if (atvProgress == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lockBtn;
      AppCompatImageView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all seven lookups have succeeded.
      return new ItemClassDetailBinding((ConstraintLayout) rootView, actionBtn, atvProgress, iv,
          lockBtn, progress, timeTv, title);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/actionBtn when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
