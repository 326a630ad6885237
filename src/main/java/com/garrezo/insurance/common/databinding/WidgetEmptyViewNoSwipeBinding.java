/*
 * Binds the widget_empty_view_no_swipe tree, a ConstraintLayout root with one text view, to typed
 * fields. inflate builds the tree and hands it to bind. bind requires the text view before calling
 * the private constructor.
 */
package com.garrezo.insurance.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.common.R;

public final class WidgetEmptyViewNoSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llEmpty is the root itself, so llEmpty and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvEmptyView;

  private WidgetEmptyViewNoSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llEmpty, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyViewNoSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmptyViewNoSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_empty_view_no_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyViewNoSwipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one lookup can fail here, so any thrown message names tv_empty_view. A root that is not
    // a ConstraintLayout fails earlier, with a ClassCastException at the cast just below.
    missingId: {
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new WidgetEmptyViewNoSwipeBinding((ConstraintLayout) rootView, llEmpty, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
