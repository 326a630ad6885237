/*
 * Binds the views of the activity_link_detail layout, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree and calls bind. bind looks up five children by id in a fixed
 * order, stops at the first missing one and throws with its resource name, or otherwise builds the
 * binding through the private constructor. getRoot returns the root, and no field changes after
 * construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.common.web.InsWebView;

public final class ActivityLinkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icBack;

  /**
   * Typed as InsWebView rather than a plain view, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final InsWebView insWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarRightTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityLinkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icBack, @NonNull InsWebView insWebView, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarRightTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.insWebView = insWebView;
    this.toolbar = toolbar;
    this.tvToolbarRightTitle = tvToolbarRightTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the LinearLayout root, which bind has cast from the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, and the root is attached through addView only when attachToParent is
   * true; in that case parent must be non-null.
   */
  @NonNull
  public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_link_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      // The lookup result is cast to InsWebView at assignment, so a view of another class under
      // this id raises ClassCastException instead of the missing-view error.
      id = R.id.insWebView;
      InsWebView insWebView = ViewBindings.findChildViewById(rootView, id);
      if (insWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarRightTitle;
      TextView tvToolbarRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarRightTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here,
      // after all five children have already been found.
      return new ActivityLinkDetailBinding((LinearLayout) rootView, icBack, insWebView, toolbar,
          tvToolbarRightTitle, tvToolbarTitle);
    }
    // Converts the id left by the break into its resource name for the message. If only
    // tvToolbarTitle is absent, the four earlier lookups succeed and the message names
    // tvToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
