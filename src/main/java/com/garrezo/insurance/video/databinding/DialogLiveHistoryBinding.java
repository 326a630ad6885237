/*
 * Gives typed access to the views of the dialog_live_history layout: an included empty-state
 * block, a DefaultRefreshLayout, a RecyclerView, a TextView and a vDiss view. The inflate methods
 * inflate the layout and pass its root to bind, which resolves every view by ID and builds the
 * object only once all of them are present. The empty-state block is wrapped in its own
 * WidgetEmptyViewNoSwipeBinding, so its inner views are reached through llEmpty.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.common.databinding.WidgetEmptyViewNoSwipeBinding;
import com.garrezo.insurance.video.R;

public final class DialogLiveHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included empty-state layout, not a View; its root is the view found under
   * R.id.llEmpty.
   */
  @NonNull
  public final WidgetEmptyViewNoSwipeBinding llEmpty;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vDiss;

  private DialogLiveHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetEmptyViewNoSwipeBinding llEmpty, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvNum, @NonNull View vDiss) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rvProducts = rvProducts;
    this.tvNum = tvNum;
    this.vDiss = vDiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the layout params while attaching stays
    // under attachToParent. If attachToParent is true and parent is null, this fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llEmpty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The included layout is found first as a plain View and then bound by its own class, before
      // the remaining lookups run.
      WidgetEmptyViewNoSwipeBinding binding_llEmpty = WidgetEmptyViewNoSwipeBinding.bind(llEmpty);

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vDiss;
      View vDiss = ViewBindings.findChildViewById(rootView, id);
      if (vDiss == null) {
        break missingId;
      }

      return new DialogLiveHistoryBinding((LinearLayout) rootView, binding_llEmpty, refreshLayout,
          rvProducts, tvNum, vDiss);
    }
    // Reached only after a break. At that point id holds the first required ID whose view was not
    // found, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
