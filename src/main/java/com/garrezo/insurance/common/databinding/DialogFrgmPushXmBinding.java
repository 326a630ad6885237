/*
 * Binding for R.layout.dialog_frgm_push_xm, the largest of the push dialog bindings here, with
 * seven required views beside the root. These include an llHelp LinearLayout and a second spacer,
 * viewBottomSpace. inflate turns the layout into views and passes the root to bind, which fetches
 * each view by id and returns the holder only when all seven exist. Callers reach the views
 * through the public final fields and the root through getRoot.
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

public final class DialogFrgmPushXmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnHasEnabled;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNotRemind;

  @NonNull
  public final View viewBottomSpace;

  @NonNull
  public final View viewSpace;

  private DialogFrgmPushXmBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnable, @NonNull Button btnHasEnabled, @NonNull LinearLayout llHelp, @NonNull TextView tvClose, @NonNull TextView tvNotRemind, @NonNull View viewBottomSpace, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnHasEnabled = btnHasEnabled;
    this.llHelp = llHelp;
    this.tvClose = tvClose;
    this.tvNotRemind = tvNotRemind;
    this.viewBottomSpace = viewBottomSpace;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogFrgmPushXmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrgmPushXmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it applies the root's layout_ attributes for that
    // parent; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_frgm_push_xm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrgmPushXmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was missing.
    missingId: {
      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_has_enabled;
      Button btnHasEnabled = ViewBindings.findChildViewById(rootView, id);
      if (btnHasEnabled == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_not_remind;
      TextView tvNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRemind == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout for the cast.
      return new DialogFrgmPushXmBinding((LinearLayout) rootView, btnEnable, btnHasEnabled, llHelp, tvClose, tvNotRemind, viewBottomSpace, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name; for example, a layout without
    // view_bottom_space fails here and names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
