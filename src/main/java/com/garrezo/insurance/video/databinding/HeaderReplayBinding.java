/*
 * Binds the replay header layout's cover, title, duration, avatar and name views to typed fields.
 * inflate creates the layout and hands its root to bind. bind takes the root as the header
 * container and then finds the five other views by id. Either every field is set or an exception
 * names the first id that is missing.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.insurance.video.R;

/**
 * Binding for header_replay, the replay list header: the anchor and the latest replay. Its root is clReplayHeader.
 */
public final class HeaderReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReplayHeader;

  @NonNull
  public final ImageView ivReplayHead;

  @NonNull
  public final TextView tvReplayTitle;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private HeaderReplayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReplayHeader, @NonNull ImageView ivReplayHead, @NonNull TextView tvReplayTitle, @NonNull TextView tvVideoDuration, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.clReplayHeader = clReplayHeader;
    this.ivReplayHead = ivReplayHead;
    this.tvReplayTitle = tvReplayTitle;
    this.tvVideoDuration = tvVideoDuration;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so parent supplies layout parameters. It is added
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header container is the root view itself, so it is taken by a cast rather than
      // searched for among the children. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout clReplayHeader = (ConstraintLayout) rootView;
      id = R.id.ivReplayHead;
      ImageView ivReplayHead = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayHead == null) {
        break missingId;
      }
      id = R.id.tvReplayTitle;
      TextView tvReplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayTitle == null) {
        break missingId;
      }
      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }
      // userName is the last of the five lookups. Only when every one succeeds is the binding
      // built.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      // clReplayHeader and rootView are the same object, so getRoot and clReplayHeader return one
      // view.
      return new HeaderReplayBinding((ConstraintLayout) rootView, clReplayHeader, ivReplayHead, tvReplayTitle, tvVideoDuration, userImage, userName);
    }
    // The id left by the failed lookup becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
