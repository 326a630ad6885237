/*
 * Binds the activity_web layout, whose FrameLayout root holds seven id-tagged views, among them an
 * InsWebView, a DefaultRefreshLayout, a Toolbar and a ProgressBar, into one object with a final
 * field per view. Control always flows from inflate into bind, which resolves the seven views by
 * id in a fixed order. A missing view stops the lookups at once and raises an exception carrying
 * that view's resource name; otherwise every field is set.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;
import com.garrezo.common.web.InsWebView;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * Must match the root tag of the layout, since bind casts the root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final InsWebView mInsWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarRightTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icBack,
      @NonNull InsWebView mInsWebView, @NonNull ProgressBar progressBar,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarRightTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.mInsWebView = mInsWebView;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvToolbarRightTitle = tvToolbarRightTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Covariant override that returns FrameLayout instead of View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the new root, which bind needs; the optional
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.mInsWebView;
      // The lookup is generic and the requested type comes from the variable, so a view with this
      // id but of another class raises ClassCastException at this line rather than producing null.
      InsWebView mInsWebView = ViewBindings.findChildViewById(rootView, id);
      if (mInsWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // Reached only when all seven lookups succeeded; the root cast fails unless the layout root
      // is a FrameLayout.
      return new ActivityWebBinding((FrameLayout) rootView, icBack, mInsWebView, progressBar,
          refreshLayout, toolbar, tvToolbarRightTitle, tvToolbarTitle);
    }
    // getResourceName returns the name in package:type/entry form, so if the toolbar is absent the
    // message ends with the entry of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
