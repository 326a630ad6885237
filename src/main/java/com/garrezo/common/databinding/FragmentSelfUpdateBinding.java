/*
 * Binds fragment_self_update: a FrameLayout root with a close image, version label, content text,
 * update and install buttons, and a progress bar with its container. Both inflate overloads
 * inflate detached, add the root to parent only on request, and end in bind. bind fetches all
 * seven views by id in a fixed order and throws on the first missing one, so only one id is ever
 * reported.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;

/**
 * Typed handles to the views of R.layout.fragment_self_update: the upgrade notes, the update
 * button, the download progress and the install button.
 */
public final class FragmentSelfUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView installBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView verLabel;

  /**
   * Private, so the only way to get a binding is through bind after all seven views were found.
   */
  private FragmentSelfUpdateBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView content, @NonNull TextView installBtn, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressContainer, @NonNull TextView updateBtn,
      @NonNull TextView verLabel) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.content = content;
    this.installBtn = installBtn;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.updateBtn = updateBtn;
    this.verLabel = verLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The given parent only supplies layout params; attaching is the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_self_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, then breaks to the shared throw on null, so one failure
    // path serves all seven views.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.installBtn;
      TextView installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = R.id.updateBtn;
      TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }
      id = R.id.verLabel;
      TextView verLabel = ViewBindings.findChildViewById(rootView, id);
      if (verLabel == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentSelfUpdateBinding((FrameLayout) rootView, closeIv, content, installBtn,
          progress, progressContainer, updateBtn, verLabel);
    }
    // For example, with updateBtn absent, the five views before it were found and id holds
    // R.id.updateBtn. The message then ends with that id's full resource name in
    // package:id/updateBtn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
