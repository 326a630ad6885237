/*
 * Binds the item_vip_card layout, a ConstraintLayout holding three image views and one text view,
 * to a holder with one public field per child. inflate inflates the resource without attaching,
 * optionally adds it to the parent, and then hands the root to bind. bind resolves the four
 * children in a fixed order and throws on the first missing one, so a returned holder always has
 * every field set.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView currentLevelTag;

  @NonNull
  public final TextView levelDsp;

  @NonNull
  public final AppCompatImageView upgradeNowBtn;

  @NonNull
  public final AppCompatImageView vipBg;

  /**
   * Arguments are stored unchanged. The root is kept private and is reached only through getRoot.
   */
  private ItemVipCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView currentLevelTag, @NonNull TextView levelDsp,
      @NonNull AppCompatImageView upgradeNowBtn, @NonNull AppCompatImageView vipBg) {
    this.rootView = rootView;
    this.currentLevelTag = currentLevelTag;
    this.levelDsp = levelDsp;
    this.upgradeNowBtn = upgradeNowBtn;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. Attaching happens in
    // the next step, so bind always gets the layout's root.
    View root = inflater.inflate(R.layout.item_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error: if both levelDsp and vipBg are absent, the message names
    // levelDsp because its lookup comes first.
    missingId: {
      id = R.id.currentLevelTag;
      AppCompatImageView currentLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTag == null) {
        break missingId;
      }

      id = R.id.levelDsp;
      TextView levelDsp = ViewBindings.findChildViewById(rootView, id);
      if (levelDsp == null) {
        break missingId;
      }

      id = R.id.upgradeNowBtn;
      AppCompatImageView upgradeNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNowBtn == null) {
        break missingId;
      }

      id = R.id.vipBg;
      AppCompatImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      return new ItemVipCardBinding((ConstraintLayout) rootView, currentLevelTag, levelDsp,
          upgradeNowBtn, vipBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
