/*
 * Inflates or wraps the item_dynamic_image layout and exposes its ConstraintLayout root and a
 * single AppCompatImageView. Both inflate overloads end in bind, which checks that the one
 * required child exists.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemDynamicImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemDynamicImage;

  private ItemDynamicImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemDynamicImage) {
    this.rootView = rootView;
    this.itemDynamicImage = itemDynamicImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. Attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicImageBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed: a failed lookup throws here
    // directly, naming itemDynamicImage.
    int id = R.id.itemDynamicImage;
    AppCompatImageView itemDynamicImage = ViewBindings.findChildViewById(rootView, id);
    if (itemDynamicImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the lookup, so a missing child is reported before a wrong root
    // type.
    return new ItemDynamicImageBinding((ConstraintLayout) rootView, itemDynamicImage);
  }
}
