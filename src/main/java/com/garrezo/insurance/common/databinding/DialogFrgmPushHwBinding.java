/*
 * View binding for R.layout.dialog_frgm_push_hw. It holds the root LinearLayout and five views
 * looked up by id: two buttons, two text views and a plain view. inflate creates the layout and
 * passes it to bind. bind checks each id in turn and builds the holder only when all five are
 * found; otherwise it throws, naming the first missing one.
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

public final class DialogFrgmPushHwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnHasEnabled;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNotRemind;

  @NonNull
  public final View viewSpace;

  private DialogFrgmPushHwBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnable, @NonNull Button btnHasEnabled, @NonNull TextView tvClose, @NonNull TextView tvNotRemind, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnHasEnabled = btnHasEnabled;
    this.tvClose = tvClose;
    this.tvNotRemind = tvNotRemind;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFrgmPushHwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout file's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFrgmPushHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent after inflation rather than by inflate itself, so attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_frgm_push_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFrgmPushHwBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the single throw below, with id left
    // at that lookup.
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

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new DialogFrgmPushHwBinding((LinearLayout) rootView, btnEnable, btnHasEnabled, tvClose, tvNotRemind, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
