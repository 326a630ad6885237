/*
 * Binds the search-result fragment layout, a LinearLayout root containing a FrameLayout, a
 * RecyclerView, an edit field, an image view and a second LinearLayout. inflate builds the view
 * tree and hands its root to bind. bind resolves the five children in a fixed order and returns a
 * holder whose final fields are set once, or throws when any child is absent.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is kept apart from the public rootView
   * field, which is a child view.
   */
  private final LinearLayout rootView_;

  public final AppCompatImageView deleteIv;

  public final AppCompatEditText edit;

  /**
   * A FrameLayout child with the id rootView; it is not what getRoot returns.
   */
  public final FrameLayout rootView;

  public final RecyclerView rv;

  public final LinearLayout searchBar;

  private FragmentSearchResultBinding(LinearLayout rootView_, AppCompatImageView deleteIv,
      AppCompatEditText edit, FrameLayout rootView, RecyclerView rv, LinearLayout searchBar) {
    this.rootView_ = rootView_;
    this.deleteIv = deleteIv;
    this.edit = edit;
    this.rootView = rootView;
    this.rv = rv;
    this.searchBar = searchBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static FragmentSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while the call
    // still returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      // Attaching happens only on request; a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchResultBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.deleteIv;
      AppCompatImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentSearchResultBinding((LinearLayout) rootView, deleteIv, edit, rootView1,
          rv, searchBar);
    }
    // Lookups run in the order deleteIv, edit, rootView, rv, searchBar, so if both edit and a
    // later child are absent, the message names only edit, the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
