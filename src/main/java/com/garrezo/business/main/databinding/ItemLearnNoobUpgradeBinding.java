/*
 * Binds the item_learn_noob_upgrade layout, a ConstraintLayout root with one image view and one
 * text view, to typed fields. The inflate overloads inflate the layout and call bind. bind finds
 * both children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemLearnNoobUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivUpgrade;

  @NonNull
  public final AppCompatTextView vipUpgrade;

  private ItemLearnNoobUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivUpgrade, @NonNull AppCompatTextView vipUpgrade) {
    this.rootView = rootView;
    this.aivUpgrade = aivUpgrade;
    this.vipUpgrade = vipUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnNoobUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnNoobUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, and adds the root only when asked; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_learn_noob_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static ItemLearnNoobUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // aivUpgrade is looked up before vipUpgrade, so if both are missing, the error names
    // aivUpgrade.
    missingId: {
      id = R.id.aivUpgrade;
      AppCompatImageView aivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (aivUpgrade == null) {
        break missingId;
      }

      id = R.id.vipUpgrade;
      AppCompatTextView vipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgrade == null) {
        break missingId;
      }

      return new ItemLearnNoobUpgradeBinding((ConstraintLayout) rootView, aivUpgrade, vipUpgrade);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
