/*
 * Binds the item_share_topic_header layout, whose root is itself the AppCompatTextView atvTopic,
 * so no child lookup is needed and both fields refer to the same view.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garrezo.business.main.R;

public final class ItemShareTopicHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView atvTopic;

  private ItemShareTopicHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView atvTopic) {
    this.rootView = rootView;
    this.atvTopic = atvTopic;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTopicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_topic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTopicHeaderBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check keeps a null root from producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be an AppCompatTextView, otherwise it throws
    // ClassCastException.
    AppCompatTextView atvTopic = (AppCompatTextView) rootView;

    return new ItemShareTopicHeaderBinding((AppCompatTextView) rootView, atvTopic);
  }
}
