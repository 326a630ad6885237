/*
 * Binds the item_learn_defense_service layout, a LinearLayout root holding one image view and
 * three text views, to final public fields. bind performs four lookups in turn and builds the
 * binding only if all of them succeed. Both inflate overloads produce the view tree and pass it to
 * bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemLearnDefenseServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvType;

  @NonNull
  public final AppCompatTextView atvSlogan;

  /**
   * Stores the views as given; bind guarantees that none is null.
   */
  private ItemLearnDefenseServiceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivPic, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvType, @NonNull AppCompatTextView atvSlogan) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.atvTitle = atvTitle;
    this.atvType = atvType;
    this.atvSlogan = atvSlogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnDefenseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnDefenseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learn_defense_service, parent, false);
    // With attachToParent true the root is added at the end of parent's children, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnDefenseServiceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order aiv_pic, atv_title, atv_type, atv_slogan; only the first missing
    // view is reported.
    missingId: {
      id = R.id.aiv_pic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.atv_title;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atv_type;
      AppCompatTextView atvType = ViewBindings.findChildViewById(rootView, id);
      if (atvType == null) {
        break missingId;
      }

      id = R.id.atv_slogan;
      AppCompatTextView atvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (atvSlogan == null) {
        break missingId;
      }

      return new ItemLearnDefenseServiceBinding((LinearLayout) rootView, aivPic, atvTitle, atvType, atvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the missing id's resource name, so a layout lacking
    // a required view fails when bind runs rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
