/*
 * Binds the single image view of the item_commodity_images row layout and keeps its FrameLayout
 * root. bind looks up commodityImage by id and throws a NullPointerException naming the id when it
 * is absent. ImagesAdapter calls the three-argument inflate with its RecyclerView as parent and
 * attachToParent false, so each row gets layout params from the list while the RecyclerView
 * attaches it.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrezo.business.main.R;

/**
 * Views of item_commodity_images, looked up by id in bind.
 */
public final class ItemCommodityImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView commodityImage;

  private ItemCommodityImagesBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView commodityImage) {
    this.rootView = rootView;
    this.commodityImage = commodityImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here; a true attachToParent adds the view afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_commodity_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commodityImage;
      AppCompatImageView commodityImage = ViewBindings.findChildViewById(rootView, id);
      if (commodityImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a row layout with another root type fails at bind.
      return new ItemCommodityImagesBinding((FrameLayout) rootView, commodityImage);
    }
    // Reached only when commodityImage was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
