/*
 * Binds the dialog_login_privacy layout, a FrameLayout root containing a DefaultScrollView and
 * five TextViews, into final fields. inflate passes the new root to bind, which checks the six ids
 * in field order and throws on the first absent one, so a constructed binding always holds all six
 * references.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;
import com.garrezo.insuarce.ui.DefaultScrollView;

public final class DialogLoginPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultScrollView dsvProtocol;

  @NonNull
  public final TextView mBtnCancel;

  @NonNull
  public final TextView mBtnConfirm;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Only stores the references; the null checks have already run in bind before this is called.
   */
  private DialogLoginPrivacyBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultScrollView dsvProtocol, @NonNull TextView mBtnCancel,
      @NonNull TextView mBtnConfirm, @NonNull TextView tv10, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.dsvProtocol = dsvProtocol;
    this.mBtnCancel = mBtnCancel;
    this.mBtnConfirm = mBtnConfirm;
    this.tv10 = tv10;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root rather than the parent, and the explicit addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break
    // instead of nested conditions.
    missingId: {
      id = R.id.dsvProtocol;
      DefaultScrollView dsvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (dsvProtocol == null) {
        break missingId;
      }

      id = R.id.mBtnCancel;
      TextView mBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancel == null) {
        break missingId;
      }

      id = R.id.mBtnConfirm;
      TextView mBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mBtnConfirm == null) {
        break missingId;
      }

      // Ids in this layout are camel case and match their field names one to one.
      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new DialogLoginPrivacyBinding((FrameLayout) rootView, dsvProtocol, mBtnCancel,
          mBtnConfirm, tv10, tvTitle, tvTitle1);
    }
    // For example, if dsvProtocol is found but mBtnCancel is not, id is R.id.mBtnCancel here and
    // its name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
