/*
 * Binds the play_common_video_view layout, under a FrameLayout root, to seven typed child views:
 * two image views, a shapeable image view, two linear layouts and two text views. inflate builds
 * the tree from that layout and passes the root to bind, which looks up every child by id in turn.
 * The private constructor runs only after all seven are found, so a binding never holds a null
 * field. No field here aliases the root.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.insurance.video.R;

public final class PlayCommonVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivAD1;

  @NonNull
  public final AppCompatTextView atvWatchTimeTip;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final LinearLayout infoLL;

  @NonNull
  public final LinearLayout llOtherContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTitle1;

  private PlayCommonVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivAD1, @NonNull AppCompatTextView atvWatchTimeTip,
      @NonNull ShapeableImageView avatarIv, @NonNull LinearLayout infoLL,
      @NonNull LinearLayout llOtherContent, @NonNull TextView tvContent1,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.aivAD1 = aivAD1;
    this.atvWatchTimeTip = atvWatchTimeTip;
    this.avatarIv = avatarIv;
    this.infoLL = infoLL;
    this.llOtherContent = llOtherContent;
    this.tvContent1 = tvContent1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCommonVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root has no parent-derived layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayCommonVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.play_common_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCommonVideoViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.aivAD1;
      // Lookups go aivAD1, atvWatchTimeTip, avatarIv, infoLL, llOtherContent, tvContent1,
      // tvTitle1, and the first null one stops the search, so with infoLL and tvTitle1 both absent
      // only infoLL is reported.
      AppCompatImageView aivAD1 = ViewBindings.findChildViewById(rootView, id);
      if (aivAD1 == null) {
        break missingId;
      }

      id = R.id.atvWatchTimeTip;
      AppCompatTextView atvWatchTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (atvWatchTimeTip == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      // The view carrying this id must be a ShapeableImageView, since assigning to that type casts
      // whatever view is found.
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.infoLL;
      LinearLayout infoLL = ViewBindings.findChildViewById(rootView, id);
      if (infoLL == null) {
        break missingId;
      }

      id = R.id.llOtherContent;
      LinearLayout llOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContent == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a FrameLayout, even when
      // every child was found.
      return new PlayCommonVideoViewBinding((FrameLayout) rootView, aivAD1, atvWatchTimeTip,
          avatarIv, infoLL, llOtherContent, tvContent1, tvTitle1);
    }
    // getResourceName expands the saved id into its full package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
