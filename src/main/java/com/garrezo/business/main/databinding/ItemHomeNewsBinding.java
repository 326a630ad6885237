/*
 * Binds the item_home_news layout, rooted at a LinearLayoutCompat, to typed fields for its two
 * text views, its image and its root. Both inflate overloads build the view tree and pass the root
 * to bind, which finds each child once and, if one is absent, throws with that child's resource
 * name.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

/**
 * 首页 消息布局
 */
public final class ItemHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dspTv;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView titleTv;

  /**
   * top1 is the same object as the root, not a child, so changes made through it act on the whole
   * item.
   */
  @NonNull
  public final LinearLayoutCompat top1;

  private ItemHomeNewsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView dspTv,
      @NonNull AppCompatImageView iv, @NonNull TextView titleTv,
      @NonNull LinearLayoutCompat top1) {
    this.rootView = rootView;
    this.dspTv = dspTv;
    this.iv = iv;
    this.titleTv = titleTv;
    this.top1 = top1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, whose id is still held in id when the
    // block is left.
    missingId: {
      id = R.id.dspTv;
      TextView dspTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTv == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // No lookup is needed for top1 because it is the root itself; this cast throws
      // ClassCastException when the root is of another type.
      LinearLayoutCompat top1 = (LinearLayoutCompat) rootView;

      return new ItemHomeNewsBinding((LinearLayoutCompat) rootView, dspTv, iv, titleTv, top1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
