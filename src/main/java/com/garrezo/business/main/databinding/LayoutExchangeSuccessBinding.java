/*
 * Binds layout_exchange_success: a LinearLayout root with a back image and two text views. inflate
 * always inflates detached, adds the root to parent only when asked, and hands it to bind. bind
 * looks the three views up in a fixed order and stops at the first one missing. A layout lacking
 * several of them therefore reports only the earliest in that order.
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

/**
 * Views of layout_exchange_success, looked up by id in bind.
 */
public final class LayoutExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSuccessBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGo2ExchangeList;

  /**
   * Private, so a binding exists only after bind has found every view, which is what keeps the
   * NonNull marks true.
   */
  private LayoutExchangeSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSuccessBack, @NonNull TextView tvConfirm, @NonNull TextView tvGo2ExchangeList) {
    this.rootView = rootView;
    this.ivSuccessBack = ivSuccessBack;
    this.tvConfirm = tvConfirm;
    this.tvGo2ExchangeList = tvGo2ExchangeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only gives the root its layout params; the root joins the parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.layout_exchange_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the one shared throw below. Each
    // lookup first stores its id, so on a break id names the view that was missing.
    missingId: {
      id = R.id.ivSuccessBack;
      ImageView ivSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGo2ExchangeList;
      TextView tvGo2ExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (tvGo2ExchangeList == null) {
        break missingId;
      }

      return new LayoutExchangeSuccessBinding((LinearLayout) rootView, ivSuccessBack, tvConfirm, tvGo2ExchangeList);
    }
    // For example, with tvConfirm absent, ivSuccessBack was found and id holds R.id.tvConfirm, so
    // the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
