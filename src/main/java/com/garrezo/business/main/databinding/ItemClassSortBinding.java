/*
 * Binds the item_class_sort layout to typed fields: one image view and six text views under a
 * ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind, which
 * finds each child by ID in a fixed order and constructs the holder. Because bind throws a
 * NullPointerException on the first absent child, every field of a returned instance is non-null
 * and belongs to the same root.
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

public final class ItemClassSortBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatTextView atvAtInfo;

  @NonNull
  public final AppCompatTextView atvLearn;

  @NonNull
  public final AppCompatTextView atvOtherPrice2;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final AppCompatTextView atvStatus;

  @NonNull
  public final AppCompatTextView atvTitle;

  private ItemClassSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivPic, @NonNull AppCompatTextView atvAtInfo,
      @NonNull AppCompatTextView atvLearn, @NonNull AppCompatTextView atvOtherPrice2,
      @NonNull AppCompatTextView atvPrice, @NonNull AppCompatTextView atvStatus,
      @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.atvAtInfo = atvAtInfo;
    this.atvLearn = atvLearn;
    this.atvOtherPrice2 = atvOtherPrice2;
    this.atvPrice = atvPrice;
    this.atvStatus = atvStatus;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the item root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_class_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so at a break it identifies the first missing view in the
    // order aivPic, atvAtInfo, atvLearn, atvOtherPrice2, atvPrice, atvStatus, atvTitle. For
    // example, if atvPrice and atvTitle are both missing, only atvPrice is named.
    missingId: {
      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.atvAtInfo;
      AppCompatTextView atvAtInfo = ViewBindings.findChildViewById(rootView, id);
      if (atvAtInfo == null) {
        break missingId;
      }

      id = R.id.atvLearn;
      AppCompatTextView atvLearn = ViewBindings.findChildViewById(rootView, id);
      if (atvLearn == null) {
        break missingId;
      }

      id = R.id.atvOtherPrice2;
      AppCompatTextView atvOtherPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (atvOtherPrice2 == null) {
        break missingId;
      }

      id = R.id.atvPrice;
      AppCompatTextView atvPrice = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice == null) {
        break missingId;
      }

      id = R.id.atvStatus;
      AppCompatTextView atvStatus = ViewBindings.findChildViewById(rootView, id);
      if (atvStatus == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemClassSortBinding((ConstraintLayout) rootView, aivPic, atvAtInfo, atvLearn,
          atvOtherPrice2, atvPrice, atvStatus, atvTitle);
    }
    // getResourceName yields a name of the form package:id/entry, such as one ending in
    // id/atvPrice in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
