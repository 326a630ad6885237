/*
 * Binds the item_surprise_activity_brief layout and exposes four children of its ConstraintLayout
 * root: the aivCommodityIcon and atvJoin image views, the atvTitle text view, and vLine, held as a
 * plain View. The inflate overloads build the view tree and pass its root to bind. Bind resolves
 * the four children by ID before the private constructor stores them.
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

public final class ItemSurpriseActivityBriefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivCommodityIcon;

  /**
   * Although the name starts with atv, this field is an AppCompatImageView, so only image view
   * methods apply to it.
   */
  @NonNull
  public final AppCompatImageView atvJoin;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Kept as a plain View, so any view type carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemSurpriseActivityBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivCommodityIcon, @NonNull AppCompatImageView atvJoin,
      @NonNull AppCompatTextView atvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.aivCommodityIcon = aivCommodityIcon;
    this.atvJoin = atvJoin;
    this.atvTitle = atvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpriseActivityBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseActivityBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment waits for the flag check,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_surprise_activity_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpriseActivityBriefBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups run in field order. Whichever fails first leaves its ID in id, and the name of
    // that resource becomes the exception message.
    missingId: {
      id = R.id.aivCommodityIcon;
      AppCompatImageView aivCommodityIcon = ViewBindings.findChildViewById(rootView, id);
      if (aivCommodityIcon == null) {
        break missingId;
      }

      id = R.id.atvJoin;
      AppCompatImageView atvJoin = ViewBindings.findChildViewById(rootView, id);
      if (atvJoin == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSurpriseActivityBriefBinding((ConstraintLayout) rootView, aivCommodityIcon,
          atvJoin, atvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
