/*
 * Inflates fragment_live_zone_tab, or wraps a view that is already inflated, and binds a text view
 * and a GridLayout beneath a LinearLayoutCompat root. Construction waits until bind has found both
 * children. Callers therefore get either a binding with both fields set or a NullPointerException
 * naming the id that is absent.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentLiveZoneTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView atvMore;

  /**
   * Typed as the androidx GridLayout, not android.widget.GridLayout, so the layout must use the
   * androidx class under this id or bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout gridlayout;

  private FragmentLiveZoneTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView atvMore, @NonNull GridLayout gridlayout) {
    this.rootView = rootView;
    this.atvMore = atvMore;
    this.gridlayout = gridlayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveZoneTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveZoneTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_live_zone_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveZoneTabBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the report: if atvMore is absent the block is left before gridlayout is
    // checked, so only R.id.atvMore is named even when both are missing.
    missingId: {
      id = R.id.atvMore;
      AppCompatTextView atvMore = ViewBindings.findChildViewById(rootView, id);
      if (atvMore == null) {
        break missingId;
      }

      id = R.id.gridlayout;
      GridLayout gridlayout = ViewBindings.findChildViewById(rootView, id);
      if (gridlayout == null) {
        break missingId;
      }

      return new FragmentLiveZoneTabBinding((LinearLayoutCompat) rootView, atvMore, gridlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
