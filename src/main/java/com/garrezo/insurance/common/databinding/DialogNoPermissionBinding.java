/*
 * Wraps an inflated dialog_no_permission tree, a LinearLayout root holding a close image and two
 * text views, so callers reach those views through typed fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands it to bind. bind resolves each child by id,
 * stops at the first one absent, and only then calls the private constructor. The finished
 * instance just holds references and sets no text or listeners itself.
 */
package com.garrezo.insurance.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.common.R;

public final class DialogNoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView atvConnect;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView atvContent;

  private DialogNoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView aivClose,
      @NonNull androidx.appcompat.widget.AppCompatTextView atvConnect,
      @NonNull androidx.appcompat.widget.AppCompatTextView atvContent) {
    this.rootView = rootView;
    this.aivClose = aivClose;
    this.atvConnect = atvConnect;
    this.atvContent = atvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching is
    // done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up. A break out of this block leaves the id of the first
    // missing view, in the order aivClose, atvConnect, atvContent, for the message below.
    missingId: {
      id = R.id.aivClose;
      AppCompatImageView aivClose = ViewBindings.findChildViewById(rootView, id);
      if (aivClose == null) {
        break missingId;
      }

      id = R.id.atvConnect;
      androidx.appcompat.widget.AppCompatTextView atvConnect = ViewBindings.findChildViewById(rootView, id);
      if (atvConnect == null) {
        break missingId;
      }

      id = R.id.atvContent;
      androidx.appcompat.widget.AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with a
      // ClassCastException after all three children were found.
      return new DialogNoPermissionBinding((LinearLayout) rootView, aivClose, atvConnect,
          atvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
