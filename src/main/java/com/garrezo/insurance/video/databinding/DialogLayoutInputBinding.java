/*
 * Binds the dialog_layout_input layout, whose root is a FrameLayout, to two EditTexts, a text view
 * and a LinearLayout. bind looks the children up by ID in order and fails with a
 * NullPointerException naming the first absent one. flInput is the root itself, taken by cast, so
 * flInput and getRoot always return the same view.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class DialogLayoutInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final EditText etCommentInputLand;

  @NonNull
  public final FrameLayout flInput;

  /**
   * Declared as TextView, so any TextView subclass, a Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView ivSend;

  @NonNull
  public final LinearLayout llPor;

  private DialogLayoutInputBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etCommentInput, @NonNull EditText etCommentInputLand,
      @NonNull FrameLayout flInput, @NonNull TextView ivSend, @NonNull LinearLayout llPor) {
    this.rootView = rootView;
    this.etCommentInput = etCommentInput;
    this.etCommentInputLand = etCommentInputLand;
    this.flInput = flInput;
    this.ivSend = ivSend;
    this.llPor = llPor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root, not the parent, is returned and then cast in
    // bind.
    View root = inflater.inflate(R.layout.dialog_layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etCommentInput;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.etCommentInputLand;
      EditText etCommentInputLand = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInputLand == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly. This happens
      // after both EditText lookups: a missing etCommentInput is reported first, while a
      // non-FrameLayout root with both EditTexts present throws ClassCastException here.
      FrameLayout flInput = (FrameLayout) rootView;

      id = R.id.ivSend;
      TextView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llPor;
      LinearLayout llPor = ViewBindings.findChildViewById(rootView, id);
      if (llPor == null) {
        break missingId;
      }

      // flInput and rootView receive the same FrameLayout.
      return new DialogLayoutInputBinding((FrameLayout) rootView, etCommentInput, etCommentInputLand,
          flInput, ivSend, llPor);
    }
    // For example, the message shows <package>:id/llPor when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
