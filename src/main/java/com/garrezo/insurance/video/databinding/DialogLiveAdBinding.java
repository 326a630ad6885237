/*
 * Binds the dialog_live_ad layout, whose root is a LinearLayoutCompat, to two NestedScrollViews,
 * four image views and two LinearLayoutCompat containers. bind takes the root itself as
 * dialogAdRoot, then resolves the other IDs in order and throws a NullPointerException naming the
 * first absent one. Otherwise it passes everything to the private constructor.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class DialogLiveAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the root, so dialogAdRoot and getRoot are interchangeable.
   */
  @NonNull
  public final LinearLayoutCompat dialogAdRoot;

  @NonNull
  public final NestedScrollView imageContent;

  @NonNull
  public final NestedScrollView imageContentL;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseL;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImgL;

  @NonNull
  public final LinearLayoutCompat llL;

  @NonNull
  public final LinearLayoutCompat llV;

  private DialogLiveAdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat dialogAdRoot, @NonNull NestedScrollView imageContent,
      @NonNull NestedScrollView imageContentL, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseL, @NonNull ImageView ivImg, @NonNull ImageView ivImgL,
      @NonNull LinearLayoutCompat llL, @NonNull LinearLayoutCompat llV) {
    this.rootView = rootView;
    this.dialogAdRoot = dialogAdRoot;
    this.imageContent = imageContent;
    this.imageContentL = imageContentL;
    this.ivClose = ivClose;
    this.ivCloseL = ivCloseL;
    this.ivImg = ivImg;
    this.ivImgL = ivImgL;
    this.llL = llL;
    this.llV = llV;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the LinearLayoutCompat root itself, which bind
    // casts before doing anything else.
    View root = inflater.inflate(R.layout.dialog_live_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast is the first step, so a root of any other type throws ClassCastException before a
      // single ID is checked, even when children are also missing. findChildViewById searches only
      // below the root, which is why the root is taken this way and gets no missing-ID check.
      LinearLayoutCompat dialogAdRoot = (LinearLayoutCompat) rootView;

      id = R.id.imageContent;
      NestedScrollView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.imageContentL;
      NestedScrollView imageContentL = ViewBindings.findChildViewById(rootView, id);
      if (imageContentL == null) {
        break missingId;
      }

      // From here the resource names use underscores (iv_close, iv_closeL, iv_img, iv_imgL) while
      // the fields do not. The error message therefore shows the resource name, such as
      // <package>:id/iv_imgL, not the field name.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_closeL;
      ImageView ivCloseL = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseL == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_imgL;
      ImageView ivImgL = ViewBindings.findChildViewById(rootView, id);
      if (ivImgL == null) {
        break missingId;
      }

      // llL and llV are looked up last; a failure here names llL or llV only if every image and
      // scroll view was found.
      id = R.id.llL;
      LinearLayoutCompat llL = ViewBindings.findChildViewById(rootView, id);
      if (llL == null) {
        break missingId;
      }

      id = R.id.llV;
      LinearLayoutCompat llV = ViewBindings.findChildViewById(rootView, id);
      if (llV == null) {
        break missingId;
      }

      // The same root reference is passed twice, as rootView and as dialogAdRoot.
      return new DialogLiveAdBinding((LinearLayoutCompat) rootView, dialogAdRoot, imageContent,
          imageContentL, ivClose, ivCloseL, ivImg, ivImgL, llL, llV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
