/*
 * Binds the attention_bottom_dialog layout, whose root is a CardView, to a button, an image view
 * and four text views. inflate builds the tree and passes its root to bind. bind resolves the six
 * IDs in declaration order and either builds the instance with all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

/**
 * Holds one final, non-null reference per child; the instance cannot be built without every one of
 * them.
 */
public final class AttentionBottomDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton attentionBtn;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private AttentionBottomDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton attentionBtn, @NonNull AppCompatImageView avatarIv,
      @NonNull TextView contentTv, @NonNull TextView nameTv, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.attentionBtn = attentionBtn;
    this.avatarIv = avatarIv;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the CardView root exactly as it was passed to bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CardView itself; the optional parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.attention_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting: with avatarIv and titleTv both absent, the message names
      // avatarIv.
      id = R.id.attentionBtn;
      // The found view must be an AppCompatButton or a subclass; any other class fails the
      // assignment with ClassCastException.
      AppCompatButton attentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (attentionBtn == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The CardView cast comes last, after all six lookups have passed.
      return new AttentionBottomDialogBinding((CardView) rootView, attentionBtn, avatarIv,
          contentTv, nameTv, tipsTv, titleTv);
    }
    // The resource name, such as <package>:id/titleTv, makes the failing ID readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
