/*
 * Gives typed access to the two buttons and the app-info text view of the activity_debug_summary
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which looks up the
 * three views in order and either builds the binding or throws with the name of the first id it
 * cannot find.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;

public final class ActivityDebugSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnv;

  @NonNull
  public final Button btnRoute;

  @NonNull
  public final TextView tvAppInfo;

  private ActivityDebugSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnv,
      @NonNull Button btnRoute, @NonNull TextView tvAppInfo) {
    this.rootView = rootView;
    this.btnEnv = btnEnv;
    this.btnRoute = btnRoute;
    this.tvAppInfo = tvAppInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching afterwards
    // keeps bind working on that root and not on the parent.
    View root = inflater.inflate(R.layout.activity_debug_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnEnv;
      Button btnEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnEnv == null) {
        break missingId;
      }

      id = R.id.btnRoute;
      Button btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      // If btnEnv and btnRoute are found but this lookup fails, the break leaves id at
      // R.id.tvAppInfo and the exception names that resource.
      id = R.id.tvAppInfo;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDebugSummaryBinding((LinearLayout) rootView, btnEnv, btnRoute, tvAppInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
