/*
 * Binds the activity_notice layout, whose LinearLayoutCompat root holds a RecyclerView, a refresh
 * layout and a FrameLayout with id rootView. bind resolves those three ids in that order and
 * throws naming the first missing one. inflate creates the tree, attaches it if asked and
 * delegates to bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityNoticeBinding implements ViewBinding {
  /**
   * The layout root, reached only through getRoot; it is a LinearLayoutCompat, unlike the public
   * rootView field.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * A FrameLayout found among the root's descendants by id rootView, so it is a different view
   * from root.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityNoticeBinding(@NonNull LinearLayoutCompat root,
      @NonNull RecyclerView mRecyclerView, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root itself, which bind casts
    // to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup; for example, if refreshLayout is missing,
    // mRecyclerView has passed and id is R.id.refreshLayout when the error path runs.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied view is not a LinearLayoutCompat.
      return new ActivityNoticeBinding((LinearLayoutCompat) rootView, mRecyclerView, refreshLayout,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
