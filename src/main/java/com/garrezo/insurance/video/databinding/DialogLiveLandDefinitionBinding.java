/*
 * Binds the two views of the dialog_live_land_definition layout, a RecyclerView for definition
 * choices and a vDiss view, to final fields. The inflate methods produce the view tree and hand
 * its root to bind, which finds both views by ID and throws if either is absent.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class DialogLiveLandDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView definitionChooseRv;

  @NonNull
  public final View vDiss;

  private DialogLiveLandDefinitionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView definitionChooseRv, @NonNull View vDiss) {
    this.rootView = rootView;
    this.definitionChooseRv = definitionChooseRv;
    this.vDiss = vDiss;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLandDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLandDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The root is added by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_land_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLandDefinitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If definitionChooseRv is found but vDiss is not, id is
    // R.id.vDiss when the block is left, so the error names vDiss.
    missingId: {
      id = R.id.definitionChooseRv;
      RecyclerView definitionChooseRv = ViewBindings.findChildViewById(rootView, id);
      if (definitionChooseRv == null) {
        break missingId;
      }

      id = R.id.vDiss;
      View vDiss = ViewBindings.findChildViewById(rootView, id);
      if (vDiss == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new DialogLiveLandDefinitionBinding((LinearLayoutCompat) rootView, definitionChooseRv,
          vDiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
