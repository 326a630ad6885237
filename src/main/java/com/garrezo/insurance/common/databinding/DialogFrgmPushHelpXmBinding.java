/*
 * View binding for R.layout.dialog_frgm_push_help_xm. inflate builds the layout and hands it to
 * bind. bind finds the btn_enable button and the tv_close text among the root's descendants and
 * wraps them, with the LinearLayout root, in a holder of final fields. A missing id makes bind
 * throw instead of returning a partial binding.
 */
package com.garrezo.insurance.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.common.R;

public final class DialogFrgmPushHelpXmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final TextView tvClose;

  private DialogFrgmPushHelpXmBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnable, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrgmPushHelpXmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrgmPushHelpXmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so it takes its layout params from parent,
    // then added by hand only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_frgm_push_help_xm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrgmPushHelpXmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogFrgmPushHelpXmBinding((LinearLayout) rootView, btnEnable, tvClose);
    }
    // Reached only through a break; id then holds the first view not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
