/*
 * Binds the item_home_invest_tips_container layout: a FrameLayout root holding a header image, a
 * name text and a LinearLayout container. The inflate overloads create the layout and pass the
 * root to bind. bind looks the three children up in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemHomeInvestTipsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivHeader;

  @NonNull
  public final AppCompatTextView atvName;

  /**
   * Exposed as a LinearLayout, so callers can add child rows to it directly; its id must refer to
   * a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout investTipsContainer;

  private ItemHomeInvestTipsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivHeader, @NonNull AppCompatTextView atvName,
      @NonNull LinearLayout investTipsContainer) {
    this.rootView = rootView;
    this.aivHeader = aivHeader;
    this.atvName = atvName;
    this.investTipsContainer = investTipsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInvestTipsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInvestTipsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added separately, so a true attachToParent needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.item_home_invest_tips_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInvestTipsContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; breaking out leaves it set to the missing view's id for
    // the error path.
    missingId: {
      id = R.id.aivHeader;
      AppCompatImageView aivHeader = ViewBindings.findChildViewById(rootView, id);
      if (aivHeader == null) {
        break missingId;
      }

      id = R.id.atvName;
      AppCompatTextView atvName = ViewBindings.findChildViewById(rootView, id);
      if (atvName == null) {
        break missingId;
      }

      id = R.id.investTipsContainer;
      LinearLayout investTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (investTipsContainer == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemHomeInvestTipsContainerBinding((FrameLayout) rootView, aivHeader, atvName,
          investTipsContainer);
    }
    // Reports the missing child by resource name, so the exception identifies which view the
    // layout lacked rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
