/*
 * Binds the item_dynamic_card layout: thirteen views under a ConstraintLayout root, among them two
 * ConstraintLayout groups, one LinearLayoutCompat group, several AppCompatImageView fields and
 * several TextView fields. Each lookup searches below the root at any depth, so every view is
 * found directly whether or not it sits inside one of those groups. inflate creates the root and
 * defers to bind, which requires all thirteen ids and throws on the first one it cannot find.
 * After that, callers reach any of these views through the fields with no further lookups.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemDynamicCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView defaultIv;

  public final AppCompatImageView dynamicLabel;

  public final AppCompatImageView fileIv;

  /**
   * This view is a group rather than a leaf. If the view with this id has another class, bind
   * throws ClassCastException when it assigns it.
   */
  public final ConstraintLayout fileMsg;

  public final TextView fileNameTv;

  public final TextView fileSizeTv;

  public final ConstraintLayout imgContainer;

  public final AppCompatImageView imgMsgIv;

  public final TextView textMsgTv;

  public final TextView time;

  public final TextView voiceDuration;

  public final LinearLayoutCompat voiceMsg;

  public final AppCompatImageView whiteBg;

  private ItemDynamicCardBinding(ConstraintLayout rootView, AppCompatImageView defaultIv,
      AppCompatImageView dynamicLabel, AppCompatImageView fileIv, ConstraintLayout fileMsg,
      TextView fileNameTv, TextView fileSizeTv, ConstraintLayout imgContainer,
      AppCompatImageView imgMsgIv, TextView textMsgTv, TextView time, TextView voiceDuration,
      LinearLayoutCompat voiceMsg, AppCompatImageView whiteBg) {
    this.rootView = rootView;
    this.defaultIv = defaultIv;
    this.dynamicLabel = dynamicLabel;
    this.fileIv = fileIv;
    this.fileMsg = fileMsg;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.imgContainer = imgContainer;
    this.imgMsgIv = imgMsgIv;
    this.textMsgTv = textMsgTv;
    this.time = time;
    this.voiceDuration = voiceDuration;
    this.voiceMsg = voiceMsg;
    this.whiteBg = whiteBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDynamicCardBinding inflate(LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  public static ItemDynamicCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Using false keeps the return value as the inflated root, which bind needs, while parent
    // still provides layout params. When parent is null and attachToParent is true, addView
    // throws.
    View root = inflater.inflate(R.layout.item_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDynamicCardBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The thirteen lookups run in declaration order. For a layout lacking both time and whiteBg,
    // the first nine pass and time fails at the tenth check. The exception names time, and whiteBg
    // is never looked up.
    missingId: {
      id = R.id.defaultIv;
      AppCompatImageView defaultIv = ViewBindings.findChildViewById(rootView, id);
      if (defaultIv == null) {
        break missingId;
      }

      id = R.id.dynamicLabel;
      AppCompatImageView dynamicLabel = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLabel == null) {
        break missingId;
      }

      id = R.id.fileIv;
      AppCompatImageView fileIv = ViewBindings.findChildViewById(rootView, id);
      if (fileIv == null) {
        break missingId;
      }

      id = R.id.fileMsg;
      ConstraintLayout fileMsg = ViewBindings.findChildViewById(rootView, id);
      if (fileMsg == null) {
        break missingId;
      }

      id = R.id.fileNameTv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.fileSizeTv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgMsgIv;
      AppCompatImageView imgMsgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgIv == null) {
        break missingId;
      }

      id = R.id.textMsgTv;
      TextView textMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.voiceDuration;
      TextView voiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (voiceDuration == null) {
        break missingId;
      }

      id = R.id.voiceMsg;
      // The variable is typed as LinearLayoutCompat, so a view of any other class with this id
      // throws ClassCastException here.
      LinearLayoutCompat voiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (voiceMsg == null) {
        break missingId;
      }

      id = R.id.whiteBg;
      AppCompatImageView whiteBg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise, even after all thirteen lookups have succeeded.
      return new ItemDynamicCardBinding((ConstraintLayout) rootView, defaultIv, dynamicLabel, fileIv,
          fileMsg, fileNameTv, fileSizeTv, imgContainer, imgMsgIv, textMsgTv, time, voiceDuration,
          voiceMsg, whiteBg);
    }
    // Each id assignment comes just before its lookup, so id here is exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
