/*
 * Binds the dialog_pay_choose layout, rooted in a ConstraintLayout, to three typed child views:
 * alipay, label and wxpay. inflate turns the layout into a view tree and hands its root to bind.
 * bind finds the children by id in that order and builds the binding only if all three are
 * present.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class DialogPayChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout wxpay;

  private DialogPayChooseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout alipay,
      @NonNull TextView label, @NonNull LinearLayout wxpay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.label = label;
    this.wxpay = wxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails on addView; with false, parent only supplies
   * layout params and the root stays detached.
   */
  @NonNull
  public static DialogPayChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if alipay is found but label is not, id still holds R.id.label on leaving the
    // block, wxpay is never searched, and the message below names label.
    missingId: {
      id = R.id.alipay;
      LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.wxpay;
      LinearLayout wxpay = ViewBindings.findChildViewById(rootView, id);
      if (wxpay == null) {
        break missingId;
      }

      return new DialogPayChooseBinding((ConstraintLayout) rootView, alipay, label, wxpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
