/*
 * Binds the dialog_tip layout to its two AppCompatTextView children, tipKnow and tipTv, under a
 * ConstraintLayout root. inflate produces the view tree, and bind looks up both children by id,
 * tipKnow first. If either is missing, bind throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tipKnow;

  @NonNull
  public final AppCompatTextView tipTv;

  private DialogTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tipKnow,
      @NonNull AppCompatTextView tipTv) {
    this.rootView = rootView;
    this.tipKnow = tipKnow;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since attaching calls addView on it
   * directly.
   */
  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tipKnow;
      AppCompatTextView tipKnow = ViewBindings.findChildViewById(rootView, id);
      if (tipKnow == null) {
        break missingId;
      }

      id = R.id.tipTv;
      // Only reached when tipKnow was found, so a message naming tipTv means tipKnow is present
      // and tipTv is not.
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogTipBinding((ConstraintLayout) rootView, tipKnow, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
