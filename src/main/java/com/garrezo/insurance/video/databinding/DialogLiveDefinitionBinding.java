/*
 * Holds typed references to the views of the dialog_live_definition layout: a title, a
 * RecyclerView for definition choices, a content container and a vDiss view. Every instance comes
 * from bind, which is called either on an existing view tree or by the inflate methods after they
 * inflate the layout. bind checks each required view and throws rather than return an object with
 * a null field.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class DialogLiveDefinitionBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the layout's root
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final RecyclerView definitionChooseRv;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final View vDiss;

  private DialogLiveDefinitionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView atvTitle, @NonNull RecyclerView definitionChooseRv,
      @NonNull LinearLayoutCompat llContent, @NonNull View vDiss) {
    this.rootView = rootView;
    this.atvTitle = atvTitle;
    this.definitionChooseRv = definitionChooseRv;
    this.llContent = llContent;
    this.vDiss = vDiss;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveDefinitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found; with
    // atvTitle found and definitionChooseRv missing, the message names definitionChooseRv.
    missingId: {
      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.definitionChooseRv;
      RecyclerView definitionChooseRv = ViewBindings.findChildViewById(rootView, id);
      if (definitionChooseRv == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.vDiss;
      View vDiss = ViewBindings.findChildViewById(rootView, id);
      if (vDiss == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogLiveDefinitionBinding((LinearLayoutCompat) rootView, atvTitle,
          definitionChooseRv, llContent, vDiss);
    }
    // getResourceName gives the full name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
