/*
 * Collects typed references to the VIP center fragment layout: a ConstraintLayout root with a
 * TabLayout, a ViewPager2, a SafeArea, a nested ConstraintLayout, and several image and text
 * views. Both inflate overloads end in bind, which checks all eleven children in the order the
 * fields are declared and constructs the holder only after that. A single missing child aborts the
 * whole binding with a NullPointerException naming its id, so callers never get a partly filled
 * instance.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;

public final class FragmentVipCenterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the only field not resolved by id.
   */
  private final ConstraintLayout rootView;

  /**
   * Starts with capitals because the field name copies the id R.id.NSVPContainer exactly.
   */
  public final ViewPager2 NSVPContainer;

  public final AppCompatImageView aivService;

  public final AppCompatImageView aivSlogan;

  public final AppCompatTextView atvIMNoticeNum;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView lock;

  public final AppCompatImageView noPermission;

  public final ConstraintLayout noPermissionContainer;

  public final SafeArea safe;

  public final AppCompatTextView title;

  public final TabLayout tlContainer;

  private FragmentVipCenterBinding(ConstraintLayout rootView, ViewPager2 NSVPContainer,
      AppCompatImageView aivService, AppCompatImageView aivSlogan,
      AppCompatTextView atvIMNoticeNum, AppCompatImageView ivBack, AppCompatImageView lock,
      AppCompatImageView noPermission, ConstraintLayout noPermissionContainer, SafeArea safe,
      AppCompatTextView title, TabLayout tlContainer) {
    this.rootView = rootView;
    this.NSVPContainer = NSVPContainer;
    this.aivService = aivService;
    this.aivSlogan = aivSlogan;
    this.atvIMNoticeNum = atvIMNoticeNum;
    this.ivBack = ivBack;
    this.lock = lock;
    this.noPermission = noPermission;
    this.noPermissionContainer = noPermissionContainer;
    this.safe = safe;
    this.title = title;
    this.tlContainer = tlContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVipCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVipCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so the value passed to bind is the layout's own
    // ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.fragment_vip_center, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVipCenterBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Eleven lookups of the same shape follow; their order only decides which id the error
      // reports when several are absent.
      id = R.id.NSVPContainer;
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.aivService;
      AppCompatImageView aivService = ViewBindings.findChildViewById(rootView, id);
      if (aivService == null) {
        break missingId;
      }

      id = R.id.aivSlogan;
      AppCompatImageView aivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (aivSlogan == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum;
      AppCompatTextView atvIMNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.noPermission;
      AppCompatImageView noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.noPermissionContainer;
      // The lookup result is assigned to the declared type without an explicit check, so a view of
      // another type under this id throws ClassCastException at this assignment instead of
      // breaking out.
      ConstraintLayout noPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; a different root type throws
      // ClassCastException after all eleven lookups have passed.
      return new FragmentVipCenterBinding((ConstraintLayout) rootView, NSVPContainer, aivService,
          aivSlogan, atvIMNoticeNum, ivBack, lock, noPermission, noPermissionContainer, safe, title,
          tlContainer);
    }
    // If only tlContainer is missing, the ten earlier lookups succeed and the message names the
    // tlContainer resource, since it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
