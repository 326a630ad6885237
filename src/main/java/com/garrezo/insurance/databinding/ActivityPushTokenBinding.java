/*
 * Binds the activity_push_token layout, whose LinearLayout root holds one AppCompatEditText,
 * tvHuawei. inflate builds the view tree and may attach it, then hands the root to bind, which
 * must find tvHuawei before the binding is created.
 */
package com.garrezo.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.R;

public final class ActivityPushTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText tvHuawei;

  private ActivityPushTokenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText tvHuawei) {
    this.rootView = rootView;
    this.tvHuawei = tvHuawei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; inflation never attaches here, so the
    // explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.activity_push_token, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushTokenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvHuawei;
      AppCompatEditText tvHuawei = ViewBindings.findChildViewById(rootView, id);
      if (tvHuawei == null) {
        break missingId;
      }

      return new ActivityPushTokenBinding((LinearLayout) rootView, tvHuawei);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
