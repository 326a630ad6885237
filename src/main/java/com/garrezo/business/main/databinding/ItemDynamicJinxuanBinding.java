/*
 * Holds typed references to the four TextViews of the item_dynamic_jinxuan layout under a
 * LinearLayoutCompat root. inflate builds the tree and calls bind, and bind can also be called
 * directly on a tree inflated elsewhere. Lookups happen once, at bind time, and the fields never
 * change afterwards.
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

public final class ItemDynamicJinxuanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type comes from the cast at the end of bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemJXDay;

  @NonNull
  public final TextView itemJXFollowTime;

  @NonNull
  public final TextView itemJXLeiJi;

  @NonNull
  public final TextView itemJXName;

  private ItemDynamicJinxuanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemJXDay, @NonNull TextView itemJXFollowTime,
      @NonNull TextView itemJXLeiJi, @NonNull TextView itemJXName) {
    this.rootView = rootView;
    this.itemJXDay = itemJXDay;
    this.itemJXFollowTime = itemJXFollowTime;
    this.itemJXLeiJi = itemJXLeiJi;
    this.itemJXName = itemJXName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicJinxuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicJinxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what gets bound. When requested, it is attached by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_jinxuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicJinxuanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. Example:
    // with itemJXLeiJi absent, itemJXDay and itemJXFollowTime are found, then the break skips
    // itemJXName and the constructor.
    missingId: {
      id = R.id.itemJXDay;
      TextView itemJXDay = ViewBindings.findChildViewById(rootView, id);
      if (itemJXDay == null) {
        break missingId;
      }

      id = R.id.itemJXFollowTime;
      TextView itemJXFollowTime = ViewBindings.findChildViewById(rootView, id);
      if (itemJXFollowTime == null) {
        break missingId;
      }

      id = R.id.itemJXLeiJi;
      TextView itemJXLeiJi = ViewBindings.findChildViewById(rootView, id);
      if (itemJXLeiJi == null) {
        break missingId;
      }

      id = R.id.itemJXName;
      TextView itemJXName = ViewBindings.findChildViewById(rootView, id);
      if (itemJXName == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemDynamicJinxuanBinding((LinearLayoutCompat) rootView, itemJXDay,
          itemJXFollowTime, itemJXLeiJi, itemJXName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
