/*
 * Holds typed references to the divider, indicator image and title inside an item_home_live_tab
 * layout whose root is a LinearLayout. Both inflate overloads build the view tree and hand its
 * root to bind, which looks up each child once so callers read fields instead of searching the
 * tree.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemHomeLiveTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView liveTabIndicator;

  @NonNull
  public final TextView title;

  private ItemHomeLiveTabBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView liveTabIndicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.liveTabIndicator = liveTabIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveTabBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent child, for example
    // title when divider and liveTabIndicator were both found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.liveTabIndicator;
      AppCompatImageView liveTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveTabIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeLiveTabBinding((LinearLayout) rootView, divider, liveTabIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
