/*
 * Binds the item_share_topic_brief layout, whose FrameLayout root holds the ivPic image and the
 * tvNewsTime and tvNewsTitle text views. Callers get an instance from an inflate overload or, for
 * a root inflated elsewhere, straight from bind. Either way bind performs every lookup once, and
 * the fields stay fixed afterwards.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemShareTopicBriefBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatTextView tvNewsTime;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  private ItemShareTopicBriefBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull AppCompatTextView tvNewsTime,
      @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTopicBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTopicBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the flag check so the same
    // root flows into bind either way.
    View root = inflater.inflate(R.layout.item_share_topic_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTopicBriefBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup jumps past the constructor to the throw below, carrying the ID that
    // failed. For example, a layout lacking tvNewsTime stops there and never checks tvNewsTitle.
    missingId: {
      id = R.id.ivPic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvNewsTime;
      AppCompatTextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new ItemShareTopicBriefBinding((FrameLayout) rootView, ivPic, tvNewsTime, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
