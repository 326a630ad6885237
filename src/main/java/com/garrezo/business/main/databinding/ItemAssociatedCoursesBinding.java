/*
 * Gives typed access to the item_associated_courses layout: a title, a tab layout and two linear
 * containers, llLockCourse and llUnLockCourse. bind resolves them in declaration order from
 * whatever root it is given, whether that root comes from inflate or from a caller that inflated
 * the layout itself. It returns a binding only when all four views exist.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;

/**
 * All fields are final and set once in the private constructor, so a binding's views never change
 * after bind returns.
 */
public final class ItemAssociatedCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLockCourse;

  @NonNull
  public final LinearLayout llUnLockCourse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout tlContainer;

  private ItemAssociatedCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLockCourse, @NonNull LinearLayout llUnLockCourse,
      @NonNull TextView title, @NonNull TabLayout tlContainer) {
    this.rootView = rootView;
    this.llLockCourse = llLockCourse;
    this.llUnLockCourse = llUnLockCourse;
    this.title = title;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssociatedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssociatedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_associated_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssociatedCoursesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path below, with id still naming that lookup.
    missingId: {
      id = R.id.llLockCourse;
      LinearLayout llLockCourse = ViewBindings.findChildViewById(rootView, id);
      if (llLockCourse == null) {
        break missingId;
      }

      id = R.id.llUnLockCourse;
      LinearLayout llUnLockCourse = ViewBindings.findChildViewById(rootView, id);
      if (llUnLockCourse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new ItemAssociatedCoursesBinding((ConstraintLayout) rootView, llLockCourse,
          llUnLockCourse, title, tlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
