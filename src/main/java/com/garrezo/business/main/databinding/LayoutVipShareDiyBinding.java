/*
 * Binds the layout_vip_share_diy layout, a LinearLayout holding a brief text, a title text and a
 * RecyclerView, to typed fields. Both inflate methods inflate the layout and pass its root to
 * bind. bind finds atvBrief, then atvTitle, then rvDiy, and constructs the holder only when all
 * three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class LayoutVipShareDiyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final RecyclerView rvDiy;

  private LayoutVipShareDiyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvTitle,
      @NonNull RecyclerView rvDiy) {
    this.rootView = rootView;
    this.atvBrief = atvBrief;
    this.atvTitle = atvTitle;
    this.rvDiy = rvDiy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipShareDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipShareDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, while a non-null parent still supplies
    // its layout params; the attach below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_share_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipShareDiyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups stop at the first null, so id names exactly one missing view; with atvTitle and
    // rvDiy both absent, atvTitle is the one reported.
    missingId: {
      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.rvDiy;
      RecyclerView rvDiy = ViewBindings.findChildViewById(rootView, id);
      if (rvDiy == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new LayoutVipShareDiyBinding((LinearLayout) rootView, atvBrief, atvTitle, rvDiy);
    }
    // Runs only after a break; the stored id is turned into its resource name so the error
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
