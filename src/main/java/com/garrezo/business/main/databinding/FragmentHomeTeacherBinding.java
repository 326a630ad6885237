/*
 * Binds the fragment_home_teacher layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by ID and only then builds the holder, so a caller either gets every field filled
 * or a NullPointerException naming the missing ID. The root LinearLayout is stored twice, as the
 * private root and as teacherContainer.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.garrezo.business.main.R;

public final class FragmentHomeTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshHorizontal dynamicRefresh;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout shipanContainer;

  @NonNull
  public final LinearLayout teacherContainer;

  private FragmentHomeTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshHorizontal dynamicRefresh, @NonNull FrameLayout fl,
      @NonNull LinearLayout shipanContainer, @NonNull LinearLayout teacherContainer) {
    this.rootView = rootView;
    this.dynamicRefresh = dynamicRefresh;
    this.fl = fl;
    this.shipanContainer = shipanContainer;
    this.teacherContainer = teacherContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root's layout params be resolved
    // against parent, and only the addView below attaches it. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break out of this labeled block leaves id on
    // the first child that was not found, and the message below names it.
    missingId: {
      id = R.id.dynamicRefresh;
      SmartRefreshHorizontal dynamicRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRefresh == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.shipanContainer;
      LinearLayout shipanContainer = ViewBindings.findChildViewById(rootView, id);
      if (shipanContainer == null) {
        break missingId;
      }

      // The root view itself is the teacher container.
      LinearLayout teacherContainer = (LinearLayout) rootView;

      return new FragmentHomeTeacherBinding((LinearLayout) rootView, dynamicRefresh, fl,
          shipanContainer, teacherContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
