/*
 * Binds the portrait live player layout's frame, full-screen button and background view to typed
 * fields. inflate creates the layout and hands its root to bind. bind finds each required child by
 * id and either builds the holder with every field set or throws, naming the missing id.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.insurance.video.R;

/**
 * Binding for fragment_portrait_live, the live player of LiveFragment: the player frame, its placeholder and the full-screen button.
 */
public final class FragmentPortraitLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final ImageView fullScreenImage;

  @NonNull
  public final View vBg;

  private FragmentPortraitLiveBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLive, @NonNull ImageView fullScreenImage, @NonNull View vBg) {
    this.rootView = rootView;
    this.flLive = flLive;
    this.fullScreenImage = fullScreenImage;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so parent supplies layout parameters. It is added
    // to parent only when attachToParent is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_portrait_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitLiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view, e.g.
    // R.id.fullScreenImage when the button is absent.
    missingId: {
      id = R.id.flLive;
      FrameLayout flLive = ViewBindings.findChildViewById(rootView, id);
      if (flLive == null) {
        break missingId;
      }
      id = R.id.fullScreenImage;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentPortraitLiveBinding((ConstraintLayout) rootView, flLive, fullScreenImage, vBg);
    }
    // The remembered id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
