/*
 * Binds the item_home_invest_tips layout: three text views under a ConstraintLayout root. The
 * inflate overloads create the view and give it to bind, which checks label, timeTv and title in
 * that order and throws on the first one missing.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemHomeInvestTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView title;

  private ItemHomeInvestTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView timeTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.label = label;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeInvestTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeInvestTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params because attach is false; attaching happens through
    // addView and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_invest_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeInvestTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out here with id still holding the failed id; the return inside is
    // reached only when none break.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all three views present; the cast throws ClassCastException for a root
      // of any other type.
      return new ItemHomeInvestTipsBinding((ConstraintLayout) rootView, label, timeTv, title);
    }
    // The resource name of the failing id goes into the message, so if both timeTv and title were
    // missing only timeTv would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
