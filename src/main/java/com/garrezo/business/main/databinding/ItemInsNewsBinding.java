/*
 * Holds typed references to an image and two text views, time and title, in the item_ins_news
 * layout whose root is a ConstraintLayout. Inflation goes through inflate, which defers to bind;
 * bind can also wrap a root inflated elsewhere as long as that root contains all three ids.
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

public final class ItemInsNewsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivNew;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView atvTitle;

  private ItemInsNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivNew, @NonNull AppCompatTextView atvTime,
      @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivNew = aivNew;
    this.atvTime = atvTime;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added by hand only after inflation, so a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ins_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id names the failing view, for
    // example atvTime when aivNew was found.
    missingId: {
      id = R.id.aivNew;
      AppCompatImageView aivNew = ViewBindings.findChildViewById(rootView, id);
      if (aivNew == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException rather than the missing-view exception when the
      // root is not a ConstraintLayout.
      return new ItemInsNewsBinding((ConstraintLayout) rootView, aivNew, atvTime, atvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
