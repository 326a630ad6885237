/*
 * Binds the activity_live_preview layout, a FrameLayout root containing a button, another
 * FrameLayout, mv, a ProgressBar, an image, a ConstraintLayout and a TextView. bind looks up the
 * seven children by id in a fixed order and returns a binding only when all are found; inflate
 * reaches the same check after building the tree. The root is stored twice: privately as
 * rootLayout for getRoot and publicly as the rootView field, both the same instance.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.live.ui.view.MobileVerifyView;

public final class ActivityLivePreviewBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the public rootView field points to this same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout flNeedPass;

  @NonNull
  public final MobileVerifyView mv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a looked-up child: bind fills it with the root itself, so code using rootView and code
   * using getRoot touch one view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView stateImage;

  @NonNull
  public final ConstraintLayout stateView;

  @NonNull
  public final TextView tvTitle;

  private ActivityLivePreviewBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout flNeedPass,
      @NonNull MobileVerifyView mv, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rootView, @NonNull AppCompatImageView stateImage,
      @NonNull ConstraintLayout stateView, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnConfirm = btnConfirm;
    this.flNeedPass = flNeedPass;
    this.mv = mv;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.stateImage = stateImage;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params; the
    // explicit addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flNeedPass;
      FrameLayout flNeedPass = ViewBindings.findChildViewById(rootView, id);
      if (flNeedPass == null) {
        break missingId;
      }

      id = R.id.mv;
      MobileVerifyView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast once here for the public rootView field; a root that is not a FrameLayout
      // throws ClassCastException before stateImage is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.stateImage;
      AppCompatImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateView;
      ConstraintLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root goes in twice: cast for the private rootLayout and passed as root for the public
      // rootView field.
      return new ActivityLivePreviewBinding((FrameLayout) rootView, btnConfirm, flNeedPass, mv,
          progressBar, root, stateImage, stateView, tvTitle);
    }
    // Reports the first missing id in the order btnConfirm, flNeedPass, mv, progressBar,
    // stateImage, stateView, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
