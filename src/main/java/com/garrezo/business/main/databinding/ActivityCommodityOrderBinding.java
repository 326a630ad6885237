/*
 * Holds typed references to the views of the activity_commodity_order layout. Both inflate
 * overloads end in bind, which finds each required child by id in a fixed order and binds the
 * included exchange-success section through its own binding before building the instance. The
 * first id that is not found stops the process with a NullPointerException naming that resource,
 * so a returned binding has every field set.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.business.main.R;
import com.garrezo.business.main.databinding.LayoutExchangeSuccessBinding;

/**
 * Views of activity_commodity_order, looked up by id in bind.
 */
public final class ActivityCommodityOrderBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the very view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivIcon;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final AppCompatEditText aetName;

  @NonNull
  public final AppCompatEditText aetPhone;

  @NonNull
  public final LinearLayout llDistrict;

  @NonNull
  public final AppCompatTextView atvDistrict;

  @NonNull
  public final AppCompatEditText aetAddress;

  @NonNull
  public final ImageView ivRightDelete;

  @NonNull
  public final AppCompatTextView atvExchange;

  /**
   * Wraps the included section as a binding of its own, so the views inside it are reached through
   * this field rather than listed here.
   */
  @NonNull
  public final LayoutExchangeSuccessBinding inExchangeSuccess;

  private ActivityCommodityOrderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivIcon, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvPrice, @NonNull AppCompatEditText aetName, @NonNull AppCompatEditText aetPhone, @NonNull LinearLayout llDistrict, @NonNull AppCompatTextView atvDistrict, @NonNull AppCompatEditText aetAddress, @NonNull ImageView ivRightDelete, @NonNull AppCompatTextView atvExchange, @NonNull LayoutExchangeSuccessBinding inExchangeSuccess) {
    this.rootView = rootView;
    this.aivIcon = aivIcon;
    this.atvTitle = atvTitle;
    this.atvBrief = atvBrief;
    this.atvPrice = atvPrice;
    this.aetName = aetName;
    this.aetPhone = aetPhone;
    this.llDistrict = llDistrict;
    this.atvDistrict = atvDistrict;
    this.aetAddress = aetAddress;
    this.ivRightDelete = ivRightDelete;
    this.atvExchange = atvExchange;
    this.inExchangeSuccess = inExchangeSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so a given parent still supplies
    // layout params. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_commodity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return below; only a run
    // in which every lookup succeeds builds the instance.
    missingId: {
      id = R.id.aivIcon;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // of another class fails with ClassCastException.
      AppCompatImageView aivIcon = ViewBindings.findChildViewById(rootView, id);
      if (aivIcon == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvPrice;
      AppCompatTextView atvPrice = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice == null) {
        break missingId;
      }

      id = R.id.aetName;
      AppCompatEditText aetName = ViewBindings.findChildViewById(rootView, id);
      if (aetName == null) {
        break missingId;
      }

      id = R.id.aetPhone;
      AppCompatEditText aetPhone = ViewBindings.findChildViewById(rootView, id);
      if (aetPhone == null) {
        break missingId;
      }

      id = R.id.llDistrict;
      LinearLayout llDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llDistrict == null) {
        break missingId;
      }

      id = R.id.atvDistrict;
      AppCompatTextView atvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (atvDistrict == null) {
        break missingId;
      }

      id = R.id.aetAddress;
      AppCompatEditText aetAddress = ViewBindings.findChildViewById(rootView, id);
      if (aetAddress == null) {
        break missingId;
      }

      id = R.id.ivRightDelete;
      ImageView ivRightDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDelete == null) {
        break missingId;
      }

      id = R.id.atvExchange;
      AppCompatTextView atvExchange = ViewBindings.findChildViewById(rootView, id);
      if (atvExchange == null) {
        break missingId;
      }

      id = R.id.inExchangeSuccess;
      // Found as a plain View and handed to LayoutExchangeSuccessBinding.bind, which binds the
      // views inside the included section.
      View inExchangeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (inExchangeSuccess == null) {
        break missingId;
      }
      LayoutExchangeSuccessBinding binding_inExchangeSuccess = LayoutExchangeSuccessBinding.bind(inExchangeSuccess);

      // The root is cast to LinearLayout here, so a layout whose root is another type fails at
      // this point.
      return new ActivityCommodityOrderBinding((LinearLayout) rootView, aivIcon, atvTitle, atvBrief, atvPrice, aetName, aetPhone, llDistrict, atvDistrict, aetAddress, ivRightDelete, atvExchange, binding_inExchangeSuccess);
    }
    // Reached only after a break. getResourceName turns the numeric id into the form
    // package:id/name, for example ending in id/atvDistrict when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of the twelve required views fails here, when bound, rather than at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
