/*
 * Binds the fragment_splash layout: a FrameLayout root with two AppCompatImageViews, a TextView
 * and two nested FrameLayouts. Callers reach bind either directly with an existing root or through
 * inflate. bind checks the five children in a fixed order and fails on the first absent one, so a
 * returned binding never holds a null view.
 */
package com.garrezo.insurance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final FrameLayout defaultBg;

  @NonNull
  public final FrameLayout flashFram;

  @NonNull
  public final AppCompatImageView ivAd;

  private FragmentSplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bgIv,
      @NonNull TextView btnTime, @NonNull FrameLayout defaultBg, @NonNull FrameLayout flashFram,
      @NonNull AppCompatImageView ivAd) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.btnTime = btnTime;
    this.defaultBg = defaultBg;
    this.flashFram = flashFram;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // the root is added only if attachToParent asks for it, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at the break it still holds the id that was not
    // found; for instance, with btnTime and ivAd both absent, the message names btnTime.
    missingId: {
      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.btnTime;
      TextView btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.defaultBg;
      FrameLayout defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
        break missingId;
      }

      // The Java field flashFram maps to the underscored layout id flash_fram.
      id = R.id.flash_fram;
      FrameLayout flashFram = ViewBindings.findChildViewById(rootView, id);
      if (flashFram == null) {
        break missingId;
      }

      id = R.id.ivAd;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentSplashBinding((FrameLayout) rootView, bgIv, btnTime, defaultBg, flashFram,
          ivAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
