/*
 * Binds the views of the live products dialog to typed fields. inflate creates the layout and
 * passes its root to bind, which finds each required child by id and builds the holder. A missing
 * id ends binding with an exception that names it, so a caller gets either every field set or no
 * binding at all.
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
import com.garrezo.insurance.common.databinding.WidgetEmptyViewNoSwipeBinding;
import com.garrezo.insurance.video.R;

/**
 * Binding for dialog_live_products: the product count, the list, its empty view (an included layout) and the dismiss area.
 */
public final class DialogLiveProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetEmptyViewNoSwipeBinding llEmpty;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final View vDiss;

  private DialogLiveProductsBinding(@NonNull LinearLayout rootView, @NonNull WidgetEmptyViewNoSwipeBinding llEmpty, @NonNull RecyclerView rvProducts, @NonNull TextView tvProductNum, @NonNull View vDiss) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvProducts = rvProducts;
    this.tvProductNum = tvProductNum;
    this.vDiss = vDiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root still takes layout parameters from
    // parent. It is added only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking it. Breaking out of this block therefore leaves id
    // naming the first view not found, e.g. R.id.rvProducts when the list is absent.
    missingId: {
      id = R.id.llEmpty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The empty view is an included layout, so its own binding is built here. Any view that
      // binding requires is checked before the list is looked up.
      WidgetEmptyViewNoSwipeBinding binding_llEmpty = WidgetEmptyViewNoSwipeBinding.bind(llEmpty);
      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }
      id = R.id.tvProductNum;
      TextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }
      id = R.id.vDiss;
      View vDiss = ViewBindings.findChildViewById(rootView, id);
      if (vDiss == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with a different root type fails here with a
      // ClassCastException.
      return new DialogLiveProductsBinding((LinearLayout) rootView, binding_llEmpty, rvProducts, tvProductNum, vDiss);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
