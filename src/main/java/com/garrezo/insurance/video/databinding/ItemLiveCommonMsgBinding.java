/*
 * Binds the item_live_common_msg layout, whose ConstraintLayout root is exposed twice, through
 * getRoot and as clMsg, next to one required AppCompatTextView. bind needs a single lookup, for
 * etvContent, and throws a NullPointerException naming it if it is absent.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class ItemLiveCommonMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, because bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final AppCompatTextView etvContent;

  private ItemLiveCommonMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull AppCompatTextView etvContent) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.etvContent = etvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCommonMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCommonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_common_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCommonMsgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Cast rather than looked up because clMsg is the root; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any id check runs.
      ConstraintLayout clMsg = (ConstraintLayout) rootView;

      id = R.id.etvContent;
      AppCompatTextView etvContent = ViewBindings.findChildViewById(rootView, id);
      if (etvContent == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the result is the same object as clMsg.
      return new ItemLiveCommonMsgBinding((ConstraintLayout) rootView, clMsg, etvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
