/*
 * Holds typed references to every view of the activity_order_detail layout that a screen fills in.
 * bind walks twenty-one ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Only when all are present does it build the instance around
 * the root, which it takes to be a FrameLayout. Both inflate overloads reach the same bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.business.main.R;

/**
 * Views of activity_order_detail, looked up by id in bind.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot; both give the same view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView tvEMSStatus;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final AppCompatImageView aivIcon;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final TextView addresseeTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView exchangeTimeTv;

  /**
   * Held as a LinearLayout separate from takeOverTimeTv, so the whole row and its text can be
   * handled apart.
   */
  @NonNull
  public final LinearLayout takeOverTimeLl;

  @NonNull
  public final TextView takeOverTimeTv;

  /**
   * Likewise a row container, distinct from companyTv inside it.
   */
  @NonNull
  public final LinearLayout companyLl;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView logisticsNumberTv;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView tip2Tv;

  /**
   * Typed as TextView, so any TextView subclass carrying this id is accepted.
   */
  @NonNull
  public final TextView atvCallHelp;

  private ActivityOrderDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView statusIv, @NonNull TextView tvEMSStatus, @NonNull TextView tipsTv, @NonNull AppCompatImageView aivIcon, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvPrice, @NonNull TextView addresseeTv, @NonNull TextView phoneTv, @NonNull TextView cityTv, @NonNull TextView locationTv, @NonNull TextView orderNumber, @NonNull TextView exchangeTimeTv, @NonNull LinearLayout takeOverTimeLl, @NonNull TextView takeOverTimeTv, @NonNull LinearLayout companyLl, @NonNull TextView companyTv, @NonNull TextView logisticsNumberTv, @NonNull TextView copyBtn, @NonNull TextView tip2Tv, @NonNull TextView atvCallHelp) {
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.tvEMSStatus = tvEMSStatus;
    this.tipsTv = tipsTv;
    this.aivIcon = aivIcon;
    this.atvTitle = atvTitle;
    this.atvBrief = atvBrief;
    this.atvPrice = atvPrice;
    this.addresseeTv = addresseeTv;
    this.phoneTv = phoneTv;
    this.cityTv = cityTv;
    this.locationTv = locationTv;
    this.orderNumber = orderNumber;
    this.exchangeTimeTv = exchangeTimeTv;
    this.takeOverTimeLl = takeOverTimeLl;
    this.takeOverTimeTv = takeOverTimeTv;
    this.companyLl = companyLl;
    this.companyTv = companyTv;
    this.logisticsNumberTv = logisticsNumberTv;
    this.copyBtn = copyBtn;
    this.tip2Tv = tip2Tv;
    this.atvCallHelp = atvCallHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when asked to attach, it adds the view to a parent that
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call; the order of
    // lookups decides which view is reported. If both companyTv and copyBtn are absent, companyTv
    // is named because it is searched first.
    missingId: {
      id = R.id.statusIv;
      // The result is cast to the declared type on assignment, so a view of another class with
      // this id raises ClassCastException instead.
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.tvEMSStatus;
      TextView tvEMSStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEMSStatus == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.aivIcon;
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

      id = R.id.addresseeTv;
      TextView addresseeTv = ViewBindings.findChildViewById(rootView, id);
      if (addresseeTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.exchangeTimeTv;
      TextView exchangeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTimeTv == null) {
        break missingId;
      }

      id = R.id.takeOverTimeLl;
      LinearLayout takeOverTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (takeOverTimeLl == null) {
        break missingId;
      }

      id = R.id.takeOverTimeTv;
      TextView takeOverTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeOverTimeTv == null) {
        break missingId;
      }

      id = R.id.companyLl;
      LinearLayout companyLl = ViewBindings.findChildViewById(rootView, id);
      if (companyLl == null) {
        break missingId;
      }

      id = R.id.companyTv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.logisticsNumberTv;
      TextView logisticsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNumberTv == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.tip2Tv;
      TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.atvCallHelp;
      TextView atvCallHelp = ViewBindings.findChildViewById(rootView, id);
      if (atvCallHelp == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here even when every child
      // was found.
      return new ActivityOrderDetailBinding((FrameLayout) rootView, statusIv, tvEMSStatus, tipsTv, aivIcon, atvTitle, atvBrief, atvPrice, addresseeTv, phoneTv, cityTv, locationTv, orderNumber, exchangeTimeTv, takeOverTimeLl, takeOverTimeTv, companyLl, companyTv, logisticsNumberTv, copyBtn, tip2Tv, atvCallHelp);
    }
    // getResourceName renders the id in the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown while binding, so a layout missing a view fails when the screen builds its binding
    // rather than at some later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
