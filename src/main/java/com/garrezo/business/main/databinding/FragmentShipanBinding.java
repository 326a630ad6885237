/*
 * Wraps the shipan fragment layout, whose ConstraintLayout root must contain one required
 * RecyclerView child. Either inflate overload builds the tree and delegates to bind. bind looks up
 * that child and returns the holder, or throws NullPointerException naming the child's id if it is
 * missing.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentShipanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rv;

  /**
   * Private, so instances come only from bind, after the required child lookup has succeeded.
   */
  private FragmentShipanBinding(ConstraintLayout rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentShipanBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentShipanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false in this call so the returned view is the layout root, which bind casts;
    // attaching, when asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_shipan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShipanBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentShipanBinding((ConstraintLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
