/*
 * Binds the view_mobile_verify layout, whose root is a RelativeLayout, to one AppCompatEditText
 * and four MobileVerifyItemView children. inflate builds the tree and passes it to bind. bind
 * checks each of the five required ids in order and either constructs the binding or throws,
 * naming the first id it could not find.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.live.ui.view.MobileVerifyItemView;

public final class ViewMobileVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * itemView1 through itemView4 are separate required views, each found by its own id. The binding
   * fails if any one of them is missing.
   */
  @NonNull
  public final MobileVerifyItemView itemView1;

  @NonNull
  public final MobileVerifyItemView itemView2;

  @NonNull
  public final MobileVerifyItemView itemView3;

  @NonNull
  public final MobileVerifyItemView itemView4;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private ViewMobileVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull MobileVerifyItemView itemView1,
      @NonNull MobileVerifyItemView itemView2, @NonNull MobileVerifyItemView itemView3,
      @NonNull MobileVerifyItemView itemView4) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.itemView4 = itemView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; when attachToParent is true, the non-null parent receives it
    // through addView.
    View root = inflater.inflate(R.layout.view_mobile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobileVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed. For example, a layout without item_view3
    // exits here with id equal to R.id.item_view3.
    missingId: {
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.item_view1;
      MobileVerifyItemView itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.item_view2;
      MobileVerifyItemView itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = R.id.item_view3;
      MobileVerifyItemView itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      id = R.id.item_view4;
      MobileVerifyItemView itemView4 = ViewBindings.findChildViewById(rootView, id);
      if (itemView4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of any other type fails here even
      // when every child was found.
      return new ViewMobileVerifyBinding((RelativeLayout) rootView, etInput, itemView1, itemView2,
          itemView3, itemView4);
    }
    // The id is turned into its resource name so the exception names the missing view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
