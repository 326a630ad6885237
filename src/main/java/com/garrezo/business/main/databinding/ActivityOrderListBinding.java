/*
 * Binds the activity_order_list layout: a FrameLayout root, an included empty-state layout wrapped
 * in ViewOrderEmptyBinding, a refresh layout and a RecyclerView. Unlike in the other list bindings
 * here, the public rootView field is the root itself, so it and getRoot return the same object.
 * bind checks ids in order and throws naming the first missing one. inflate creates the tree and
 * attaches it if asked before calling bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Binding for an included layout; its children are reached through this object.
   */
  @NonNull
  public final ViewOrderEmptyBinding inViewEmpty;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOrders;

  private ActivityOrderListBinding(@NonNull FrameLayout root,
      @NonNull ViewOrderEmptyBinding inViewEmpty, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull RecyclerView rvOrders) {
    this.root = root;
    this.inViewEmpty = inViewEmpty;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root; a non-null parent still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inViewEmpty;
      View inViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inViewEmpty == null) {
        break missingId;
      }
      // Binds the included view right after it is found, so anything ViewOrderEmptyBinding.bind
      // throws propagates before refreshLayout or rvOrders are checked.
      ViewOrderEmptyBinding binding_inViewEmpty = ViewOrderEmptyBinding.bind(inViewEmpty);

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView_ is the root cast rather than a lookup, and findChildViewById only searches
      // descendants and so cannot return the root; no break can happen here.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, as the private root and as the public rootView.
      return new ActivityOrderListBinding((FrameLayout) rootView, binding_inViewEmpty, refreshLayout,
          rootView_, rvOrders);
    }
    // id here is R.id.inViewEmpty, R.id.refreshLayout or R.id.rvOrders, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
