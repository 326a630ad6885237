/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree from that layout
 * without attaching it, adds it to a parent if asked, then hands the root to bind. bind looks up
 * thirteen descendants by id and fails with the first id it cannot find. The resulting object
 * never changes: every field is set once in the private constructor, and getRoot returns the
 * FrameLayout root so callers can place it.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llSplash;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final AppCompatImageView noPermission;

  @NonNull
  public final ConstraintLayout noPermissionContainer;

  @NonNull
  public final TextView switchUserBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvEnvChange;

  @NonNull
  public final View vProtocol;

  /**
   * Private, so instances come only through inflate or bind, which pass a view for every argument
   * only after each lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView callTv,
      @NonNull FrameLayout container, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llSplash, @NonNull LinearLayout navigation,
      @NonNull AppCompatImageView noPermission, @NonNull ConstraintLayout noPermissionContainer,
      @NonNull TextView switchUserBtn, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView timeTv, @NonNull TextView tvEnvChange, @NonNull View vProtocol) {
    this.rootView = rootView;
    this.callTv = callTv;
    this.container = container;
    this.llContent = llContent;
    this.llSplash = llSplash;
    this.navigation = navigation;
    this.noPermission = noPermission;
    this.noPermissionContainer = noPermissionContainer;
    this.switchUserBtn = switchUserBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.timeTv = timeTv;
    this.tvEnvChange = tvEnvChange;
    this.vProtocol = vProtocol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout
    // parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent only lets the inflater build
    // LayoutParams for the root, and attaching happens below so bind receives the inflated root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the id that failed, while success returns from inside the block. Lookups run in a fixed
    // order, so if callTv and timeTv are both absent only callTv is reported.
    missingId: {
      id = R.id.callTv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; a view with the id but a different class fails the implicit
      // cast with ClassCastException.
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSplash;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.noPermission;
      AppCompatImageView noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }

      id = R.id.noPermissionContainer;
      ConstraintLayout noPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionContainer == null) {
        break missingId;
      }

      id = R.id.switchUserBtn;
      TextView switchUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchUserBtn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvEnvChange;
      TextView tvEnvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvChange == null) {
        break missingId;
      }

      id = R.id.vProtocol;
      View vProtocol = ViewBindings.findChildViewById(rootView, id);
      if (vProtocol == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityMainBinding((FrameLayout) rootView, callTv, container, llContent, llSplash,
          navigation, noPermission, noPermissionContainer, switchUserBtn, text1, text2, timeTv,
          tvEnvChange, vProtocol);
    }
    // Resolves the failing numeric id back to its package-qualified resource name so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
