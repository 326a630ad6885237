/*
 * Collects the views of the dialog_live_more layout into final fields of one object: two
 * FrameLayout containers, a text view for the definition option and a vDiss view. inflate builds
 * the view tree and defers to bind, which locates each view by ID in a fixed order. If a view
 * cannot be found, bind throws NullPointerException naming the first one missing.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class DialogLiveMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout definition;

  /**
   * Looked up under R.id.definition_tv; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final AppCompatTextView definitionTv;

  @NonNull
  public final FrameLayout smallLive;

  @NonNull
  public final View vDiss;

  private DialogLiveMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout definition, @NonNull AppCompatTextView definitionTv,
      @NonNull FrameLayout smallLive, @NonNull View vDiss) {
    this.rootView = rootView;
    this.definition = definition;
    this.definitionTv = definitionTv;
    this.smallLive = smallLive;
    this.vDiss = vDiss;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. addView below does it, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that leaving the block at any break still records which ID
    // failed. A missing smallLive, for example, leaves id at R.id.smallLive.
    missingId: {
      id = R.id.definition;
      FrameLayout definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      id = R.id.definition_tv;
      AppCompatTextView definitionTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTv == null) {
        break missingId;
      }

      id = R.id.smallLive;
      FrameLayout smallLive = ViewBindings.findChildViewById(rootView, id);
      if (smallLive == null) {
        break missingId;
      }

      id = R.id.vDiss;
      View vDiss = ViewBindings.findChildViewById(rootView, id);
      if (vDiss == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout must keep that root type.
      return new DialogLiveMoreBinding((LinearLayoutCompat) rootView, definition, definitionTv,
          smallLive, vDiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
