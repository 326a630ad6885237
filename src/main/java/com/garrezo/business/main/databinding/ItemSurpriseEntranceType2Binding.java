/*
 * Binds the item_surprise_entrance_type2 layout, a LinearLayoutCompat root with six typed
 * children: two image views, two title text views and two FrameLayouts, named in pairs ending in 1
 * and 2. Callers inflate through either overload or pass an existing root to bind. Bind resolves
 * all six children once and fixes them in final fields through the private constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

/**
 * 两列
 */
public final class ItemSurpriseEntranceType2Binding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat, so bind requires the layout root to be that type or a
   * subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView aivActivity1;

  @NonNull
  public final AppCompatImageView aivActivity2;

  @NonNull
  public final AppCompatTextView atvTitle1;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final FrameLayout flActivity1;

  @NonNull
  public final FrameLayout flActivity2;

  private ItemSurpriseEntranceType2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView aivActivity1, @NonNull AppCompatImageView aivActivity2,
      @NonNull AppCompatTextView atvTitle1, @NonNull AppCompatTextView atvTitle2,
      @NonNull FrameLayout flActivity1, @NonNull FrameLayout flActivity2) {
    this.rootView = rootView;
    this.aivActivity1 = aivActivity1;
    this.aivActivity2 = aivActivity2;
    this.atvTitle1 = atvTitle1;
    this.atvTitle2 = atvTitle2;
    this.flActivity1 = flActivity1;
    this.flActivity2 = flActivity2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurpriseEntranceType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurpriseEntranceType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params, but the inflater never attaches. Attaching
    // follows only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_surprise_entrance_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurpriseEntranceType2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in the order the constructor takes its arguments: both images, both titles,
    // then both frames. id is updated before each, so if aivActivity2 and flActivity1 are both
    // missing the message names only aivActivity2.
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

      // Reached only when all six lookups returned non-null, which keeps every @NonNull field
      // filled.
      return new ItemSurpriseEntranceType2Binding((LinearLayoutCompat) rootView, aivActivity1,
          aivActivity2, atvTitle1, atvTitle2, flActivity1, flActivity2);
    }
    // getResourceName turns the numeric ID into its resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
