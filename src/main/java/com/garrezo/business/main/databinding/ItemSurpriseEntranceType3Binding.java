/*
 * Binds the item_surprise_entrance_type3 layout, exposing nine children of an androidx GridLayout
 * root: three image views, three title text views and three FrameLayouts, each set numbered 1 to
 * 3. Callers inflate with either overload or pass an existing root to bind. Every path goes
 * through bind, which resolves all nine children once and stores them in final fields through the
 * private constructor. Nothing is looked up again afterwards, so the fields stay valid as long as
 * the same view tree is used.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

/**
 * 三列
 */
public final class ItemSurpriseEntranceType3Binding implements ViewBinding {
  /**
   * Typed as the androidx GridLayout, not the framework one, so the layout root must be that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AppCompatImageView aivActivity1;

  @NonNull
  public final AppCompatImageView aivActivity2;

  @NonNull
  public final AppCompatImageView aivActivity3;

  @NonNull
  public final AppCompatTextView atvTitle1;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final AppCompatTextView atvTitle3;

  @NonNull
  public final FrameLayout flActivity1;

  @NonNull
  public final FrameLayout flActivity2;

  @NonNull
  public final FrameLayout flActivity3;

  private ItemSurpriseEntranceType3Binding(@NonNull GridLayout rootView,
      @NonNull AppCompatImageView aivActivity1, @NonNull AppCompatImageView aivActivity2,
      @NonNull AppCompatImageView aivActivity3, @NonNull AppCompatTextView atvTitle1,
      @NonNull AppCompatTextView atvTitle2, @NonNull AppCompatTextView atvTitle3,
      @NonNull FrameLayout flActivity1, @NonNull FrameLayout flActivity2,
      @NonNull FrameLayout flActivity3) {
    this.rootView = rootView;
    this.aivActivity1 = aivActivity1;
    this.aivActivity2 = aivActivity2;
    this.aivActivity3 = aivActivity3;
    this.atvTitle1 = atvTitle1;
    this.atvTitle2 = atvTitle2;
    this.atvTitle3 = atvTitle3;
    this.flActivity1 = flActivity1;
    this.flActivity2 = flActivity2;
    this.flActivity3 = flActivity3;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpriseEntranceType3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseEntranceType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by the flag check, so a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_surprise_entrance_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpriseEntranceType3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go images 1 to 3, titles 1 to 3, then frames 1 to 3, with id set before each. A
    // layout lacking both atvTitle3 and flActivity1 stops at atvTitle3, the earlier of the two,
    // and that name is reported.
    missingId: {
      id = R.id.aivActivity1;
      AppCompatImageView aivActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity1 == null) {
        break missingId;
      }

      id = R.id.aivActivity2;
      AppCompatImageView aivActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity2 == null) {
        break missingId;
      }

      id = R.id.aivActivity3;
      AppCompatImageView aivActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity3 == null) {
        break missingId;
      }

      id = R.id.atvTitle1;
      AppCompatTextView atvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle1 == null) {
        break missingId;
      }

      id = R.id.atvTitle2;
      AppCompatTextView atvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle2 == null) {
        break missingId;
      }

      id = R.id.atvTitle3;
      AppCompatTextView atvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle3 == null) {
        break missingId;
      }

      id = R.id.flActivity1;
      FrameLayout flActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity1 == null) {
        break missingId;
      }

      id = R.id.flActivity2;
      FrameLayout flActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity2 == null) {
        break missingId;
      }

      id = R.id.flActivity3;
      FrameLayout flActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (flActivity3 == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded, so no field of the result is null.
      return new ItemSurpriseEntranceType3Binding((GridLayout) rootView, aivActivity1, aivActivity2,
          aivActivity3, atvTitle1, atvTitle2, atvTitle3, flActivity1, flActivity2, flActivity3);
    }
    // The message is built from the resource name of the failing ID, then thrown as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
