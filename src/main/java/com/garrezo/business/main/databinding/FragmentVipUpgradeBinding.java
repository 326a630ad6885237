/*
 * Gives typed access to six views of the fragment_vip_upgrade layout, among them an app bar, a tab
 * layout and a ViewPager2. inflate builds the tree and forwards it to bind, which resolves the
 * children one by one in declaration order. Only when every lookup succeeds does it cast the root
 * to ConstraintLayout and construct the binding; otherwise it throws for the first id it could not
 * find.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;

public final class FragmentVipUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 NSVPContainer1;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout imgBg;

  @NonNull
  public final TabLayout tlContainer1;

  /**
   * Declared as a plain View, so callers get no subtype-specific methods without their own cast.
   */
  @NonNull
  public final View vUP1;

  @NonNull
  public final AppCompatTextView vipUpgrade1;

  private FragmentVipUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 NSVPContainer1, @NonNull AppBarLayout appBar, @NonNull LinearLayout imgBg,
      @NonNull TabLayout tlContainer1, @NonNull View vUP1, @NonNull AppCompatTextView vipUpgrade1) {
    this.rootView = rootView;
    this.NSVPContainer1 = NSVPContainer1;
    this.appBar = appBar;
    this.imgBg = imgBg;
    this.tlContainer1 = tlContainer1;
    this.vUP1 = vUP1;
    this.vipUpgrade1 = vipUpgrade1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent, so the root gets no layout params resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break leaves id on the view that failed; for
    // example, if NSVPContainer1 and appBar are found but imgBg is not, id is R.id.imgBg and the
    // message names it.
    missingId: {
      id = R.id.NSVPContainer1;
      ViewPager2 NSVPContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer1 == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imgBg;
      LinearLayout imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tlContainer1;
      TabLayout tlContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer1 == null) {
        break missingId;
      }

      id = R.id.vUP1;
      View vUP1 = ViewBindings.findChildViewById(rootView, id);
      if (vUP1 == null) {
        break missingId;
      }

      id = R.id.vipUpgrade1;
      AppCompatTextView vipUpgrade1 = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgrade1 == null) {
        break missingId;
      }

      return new FragmentVipUpgradeBinding((ConstraintLayout) rootView, NSVPContainer1, appBar,
          imgBg, tlContainer1, vUP1, vipUpgrade1);
    }
    // getResourceName turns the int id back into its package:type/entry form ending in id/imgBg,
    // so the error names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
