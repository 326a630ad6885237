/*
 * Wraps the activity_router layout, a LinearLayout root holding one RecyclerView, in a binding
 * object. inflate builds the view tree and passes it to bind, which returns the binding only when
 * the RecyclerView is found and otherwise throws with the resource name of its id.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;

public final class ActivityRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvRouter;

  private ActivityRouterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvRouter) {
    this.rootView = rootView;
    this.rlvRouter = rlvRouter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters; attaching happens separately so the
    // inflater returns the root itself.
    View root = inflater.inflate(R.layout.activity_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds R.id.rlvRouter, the only id checked, which the
    // message below names.
    int id;
    missingId: {
      id = R.id.rlvRouter;
      RecyclerView rlvRouter = ViewBindings.findChildViewById(rootView, id);
      if (rlvRouter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityRouterBinding((LinearLayout) rootView, rlvRouter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
