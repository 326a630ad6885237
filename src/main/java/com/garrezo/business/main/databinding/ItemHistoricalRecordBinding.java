/*
 * Holds typed references to the six child views of item_historical_record under a
 * LinearLayoutCompat root. The inflate overloads create the layout, add it to a parent if asked,
 * and pass the root to bind. bind looks up each child by id in order and aborts with a
 * NullPointerException naming the first one it cannot find. Two fields are typed as NumberTextView
 * from the common UI library, so the layout must use that class for those ids.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.sina.licaishi.commonuilib.view.NumberTextView;

public final class ItemHistoricalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NumberTextView itemDayUD;

  @NonNull
  public final TextView itemFollowTime;

  @NonNull
  public final TextView itemHisCode;

  @NonNull
  public final TextView itemHisName;

  @NonNull
  public final NumberTextView itemUd;

  @NonNull
  public final TextView itemUnFollowTime;

  /**
   * Private; reached only from bind after all six lookups returned non-null views.
   */
  private ItemHistoricalRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NumberTextView itemDayUD, @NonNull TextView itemFollowTime,
      @NonNull TextView itemHisCode, @NonNull TextView itemHisName, @NonNull NumberTextView itemUd,
      @NonNull TextView itemUnFollowTime) {
    this.rootView = rootView;
    this.itemDayUD = itemDayUD;
    this.itemFollowTime = itemFollowTime;
    this.itemHisCode = itemHisCode;
    this.itemHisName = itemHisName;
    this.itemUd = itemUd;
    this.itemUnFollowTime = itemUnFollowTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here because attach is false; attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_historical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricalRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block with id still naming the view that was
    // missing, which the code after the block reports.
    missingId: {
      id = R.id.itemDayUD;
      // The lookup's result is cast to the variable's type, so a view with this id that is not a
      // NumberTextView throws ClassCastException instead of reaching the null check.
      NumberTextView itemDayUD = ViewBindings.findChildViewById(rootView, id);
      if (itemDayUD == null) {
        break missingId;
      }

      id = R.id.itemFollowTime;
      TextView itemFollowTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFollowTime == null) {
        break missingId;
      }

      id = R.id.itemHisCode;
      TextView itemHisCode = ViewBindings.findChildViewById(rootView, id);
      if (itemHisCode == null) {
        break missingId;
      }

      id = R.id.itemHisName;
      TextView itemHisName = ViewBindings.findChildViewById(rootView, id);
      if (itemHisName == null) {
        break missingId;
      }

      id = R.id.itemUd;
      NumberTextView itemUd = ViewBindings.findChildViewById(rootView, id);
      if (itemUd == null) {
        break missingId;
      }

      id = R.id.itemUnFollowTime;
      TextView itemUnFollowTime = ViewBindings.findChildViewById(rootView, id);
      if (itemUnFollowTime == null) {
        break missingId;
      }

      // Runs only when every child was found; the cast fails with ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new ItemHistoricalRecordBinding((LinearLayoutCompat) rootView, itemDayUD,
          itemFollowTime, itemHisCode, itemHisName, itemUd, itemUnFollowTime);
    }
    // Converts the failing id into its resource name so the NullPointerException message names the
    // missing view, for example a name of the form package:id/itemUd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
