/*
 * Binds the item_dynamic_his layout, whose root is a ConstraintLayout, to six typed child fields.
 * The inflate overloads produce the view tree and delegate to bind. bind resolves the six ids in
 * declaration order among the root's descendants. It builds the instance only when all six are
 * present; otherwise it throws, naming the first missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.sina.licaishi.commonuilib.view.NumberTextView;

public final class ItemDynamicHisBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind throws ClassCastException if the bound root is not a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a child lookup, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout dynamicHis;

  @NonNull
  public final AppCompatTextView dynamicHisEmpty;

  @NonNull
  public final AppCompatImageView dynamicHisIv;

  @NonNull
  public final AppCompatTextView dynamicHisName;

  @NonNull
  public final AppCompatTextView dynamicHisTime;

  /**
   * Typed as NumberTextView. If the view with this id is some other class, the assignment from the
   * generic lookup throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NumberTextView dynamicHisUD;

  private ItemDynamicHisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicHis, @NonNull AppCompatTextView dynamicHisEmpty,
      @NonNull AppCompatImageView dynamicHisIv, @NonNull AppCompatTextView dynamicHisName,
      @NonNull AppCompatTextView dynamicHisTime, @NonNull NumberTextView dynamicHisUD) {
    this.rootView = rootView;
    this.dynamicHis = dynamicHis;
    this.dynamicHisEmpty = dynamicHisEmpty;
    this.dynamicHisIv = dynamicHisIv;
    this.dynamicHisName = dynamicHisName;
    this.dynamicHisTime = dynamicHisTime;
    this.dynamicHisUD = dynamicHisUD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicHisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand so the method
    // still returns the root, which means a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dynamic_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicHisBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Trace: if dynamicHisIv is missing, the break leaves id equal to R.id.dynamicHisIv, and the
    // two views already found are discarded.
    missingId: {
      id = R.id.dynamicHis;
      ConstraintLayout dynamicHis = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHis == null) {
        break missingId;
      }

      id = R.id.dynamicHisEmpty;
      AppCompatTextView dynamicHisEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisEmpty == null) {
        break missingId;
      }

      id = R.id.dynamicHisIv;
      AppCompatImageView dynamicHisIv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisIv == null) {
        break missingId;
      }

      id = R.id.dynamicHisName;
      AppCompatTextView dynamicHisName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisName == null) {
        break missingId;
      }

      id = R.id.dynamicHisTime;
      AppCompatTextView dynamicHisTime = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisTime == null) {
        break missingId;
      }

      id = R.id.dynamicHisUD;
      NumberTextView dynamicHisUD = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisUD == null) {
        break missingId;
      }

      return new ItemDynamicHisBinding((ConstraintLayout) rootView, dynamicHis, dynamicHisEmpty,
          dynamicHisIv, dynamicHisName, dynamicHisTime, dynamicHisUD);
    }
    // Reached only through a break. getResourceName gives the failed id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
