/*
 * Binds the dialog_course_tip layout, whose root is a FrameLayout, to typed fields. inflate builds
 * the tree, and bind finds each required child by id in a fixed order. Two of the children are
 * included sub-layouts: for those, the included root is found here and passed to
 * ItemCourseLockBinding.bind or ItemCourseUnlockBinding.bind. The fields therefore hold nested
 * binding objects rather than views. The first lookup that fails ends binding with a
 * NullPointerException naming the missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class DialogCourseTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogAdRoot;

  /**
   * Nested binding for the view with id inLock; views inside that included layout are reached
   * through this object.
   */
  @NonNull
  public final ItemCourseLockBinding inLock;

  @NonNull
  public final ItemCourseUnlockBinding inUnLock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView title;

  private DialogCourseTipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogAdRoot,
      @NonNull ItemCourseLockBinding inLock, @NonNull ItemCourseUnlockBinding inUnLock,
      @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogAdRoot = dialogAdRoot;
    this.inLock = inLock;
    this.inUnLock = inUnLock;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a non-null parent is required, because the root is added with addView
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static DialogCourseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialog_ad_root;
      LinearLayout dialogAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdRoot == null) {
        break missingId;
      }

      id = R.id.inLock;
      // Looked up as plain View because only the nested binding needs its concrete type. A miss
      // here is reported under inLock, while a miss inside the included layout is left to the
      // nested bind call, and whatever that throws propagates unchanged.
      View inLock = ViewBindings.findChildViewById(rootView, id);
      if (inLock == null) {
        break missingId;
      }
      ItemCourseLockBinding binding_inLock = ItemCourseLockBinding.bind(inLock);

      id = R.id.inUnLock;
      View inUnLock = ViewBindings.findChildViewById(rootView, id);
      if (inUnLock == null) {
        break missingId;
      }
      ItemCourseUnlockBinding binding_inUnLock = ItemCourseUnlockBinding.bind(inUnLock);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; by this point both nested bindings
      // have already been built.
      return new DialogCourseTipBinding((FrameLayout) rootView, dialogAdRoot, binding_inLock,
          binding_inUnLock, ivClose, ivImg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
