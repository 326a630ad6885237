/*
 * Holds typed references to the views of the item_fg_dynamic layout, so callers reach them without
 * their own findViewById calls. Both inflate overloads build the layout and hand the new root to
 * bind. bind can also be called on a root inflated elsewhere. It finds all seventeen required
 * child views by id and passes them, with the root, to the private constructor. Every field is
 * final and set once, so a binding always refers to the view tree it was built from.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

/**
 * Implements ViewBinding, so generic code can take any binding and reach its root through getRoot
 * without knowing the layout.
 */
public final class ItemFgDynamicBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemDynamicContent;

  @NonNull
  public final AppCompatTextView itemDynamicDes;

  @NonNull
  public final ConstraintLayout itemDynamicFile;

  @NonNull
  public final AppCompatTextView itemDynamicFileName;

  @NonNull
  public final AppCompatTextView itemDynamicFileSize;

  @NonNull
  public final AppCompatImageView itemDynamicImage1;

  @NonNull
  public final AppCompatImageView itemDynamicImage2;

  @NonNull
  public final AppCompatImageView itemDynamicImage3;

  @NonNull
  public final ImageView itemDynamicImageOne;

  @NonNull
  public final LinearLayout itemDynamicImageRv;

  @NonNull
  public final FrameLayout itemDynamicImageVideo;

  @NonNull
  public final AppCompatImageView itemDynamicImageVideoIv;

  @NonNull
  public final AppCompatTextView itemDynamicTime;

  @NonNull
  public final AppCompatTextView itemDynamicTitle;

  @NonNull
  public final LinearLayoutCompat itemDynamicVoice;

  @NonNull
  public final AppCompatTextView itemDynamicVoiceTv;

  /**
   * Bound as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vNo;

  /**
   * Private so that instances come only from bind, which has already rejected any null child
   * before calling here.
   */
  private ItemFgDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemDynamicContent, @NonNull AppCompatTextView itemDynamicDes,
      @NonNull ConstraintLayout itemDynamicFile, @NonNull AppCompatTextView itemDynamicFileName,
      @NonNull AppCompatTextView itemDynamicFileSize,
      @NonNull AppCompatImageView itemDynamicImage1,
      @NonNull AppCompatImageView itemDynamicImage2,
      @NonNull AppCompatImageView itemDynamicImage3, @NonNull ImageView itemDynamicImageOne,
      @NonNull LinearLayout itemDynamicImageRv, @NonNull FrameLayout itemDynamicImageVideo,
      @NonNull AppCompatImageView itemDynamicImageVideoIv, @NonNull AppCompatTextView itemDynamicTime,
      @NonNull AppCompatTextView itemDynamicTitle, @NonNull LinearLayoutCompat itemDynamicVoice,
      @NonNull AppCompatTextView itemDynamicVoiceTv, @NonNull View vNo) {
    this.rootView = rootView;
    this.itemDynamicContent = itemDynamicContent;
    this.itemDynamicDes = itemDynamicDes;
    this.itemDynamicFile = itemDynamicFile;
    this.itemDynamicFileName = itemDynamicFileName;
    this.itemDynamicFileSize = itemDynamicFileSize;
    this.itemDynamicImage1 = itemDynamicImage1;
    this.itemDynamicImage2 = itemDynamicImage2;
    this.itemDynamicImage3 = itemDynamicImage3;
    this.itemDynamicImageOne = itemDynamicImageOne;
    this.itemDynamicImageRv = itemDynamicImageRv;
    this.itemDynamicImageVideo = itemDynamicImageVideo;
    this.itemDynamicImageVideoIv = itemDynamicImageVideoIv;
    this.itemDynamicTime = itemDynamicTime;
    this.itemDynamicTitle = itemDynamicTitle;
    this.itemDynamicVoice = itemDynamicVoice;
    this.itemDynamicVoiceTv = itemDynamicVoiceTv;
    this.vNo = vNo;
  }

  /**
   * Returns the exact view passed to bind, narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no parent-derived layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static ItemFgDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so parent only supplies layout params; the root is
   * then added by hand when attachToParent is true. A true flag with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemFgDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fg_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so if a required view is missing the exception
    // is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so when a lookup returns null, id still holds the id
   * that failed when control leaves the labeled block.
   */
  @NonNull
  public static ItemFgDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return below and falls through to the error
    // path after it.
    missingId: {
      // The checks run in this fixed order; if several views are missing, only the first one in
      // this sequence is named in the exception.
      id = R.id.itemDynamicContent;
      FrameLayout itemDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicContent == null) {
        break missingId;
      }

      id = R.id.itemDynamicDes;
      AppCompatTextView itemDynamicDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicDes == null) {
        break missingId;
      }

      id = R.id.itemDynamicFile;
      ConstraintLayout itemDynamicFile = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicFile == null) {
        break missingId;
      }

      id = R.id.itemDynamicFileName;
      AppCompatTextView itemDynamicFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicFileName == null) {
        break missingId;
      }

      id = R.id.itemDynamicFileSize;
      AppCompatTextView itemDynamicFileSize = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicFileSize == null) {
        break missingId;
      }

      id = R.id.itemDynamicImage1;
      AppCompatImageView itemDynamicImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImage1 == null) {
        break missingId;
      }

      id = R.id.itemDynamicImage2;
      AppCompatImageView itemDynamicImage2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImage2 == null) {
        break missingId;
      }

      id = R.id.itemDynamicImage3;
      AppCompatImageView itemDynamicImage3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImage3 == null) {
        break missingId;
      }

      id = R.id.itemDynamicImageOne;
      ImageView itemDynamicImageOne = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImageOne == null) {
        break missingId;
      }

      id = R.id.itemDynamicImageRv;
      LinearLayout itemDynamicImageRv = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImageRv == null) {
        break missingId;
      }

      id = R.id.itemDynamicImageVideo;
      FrameLayout itemDynamicImageVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImageVideo == null) {
        break missingId;
      }

      id = R.id.itemDynamicImageVideoIv;
      AppCompatImageView itemDynamicImageVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicImageVideoIv == null) {
        break missingId;
      }

      id = R.id.itemDynamicTime;
      AppCompatTextView itemDynamicTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicTime == null) {
        break missingId;
      }

      id = R.id.itemDynamicTitle;
      AppCompatTextView itemDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicTitle == null) {
        break missingId;
      }

      id = R.id.itemDynamicVoice;
      LinearLayoutCompat itemDynamicVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicVoice == null) {
        break missingId;
      }

      id = R.id.itemDynamicVoiceTv;
      AppCompatTextView itemDynamicVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicVoiceTv == null) {
        break missingId;
      }

      id = R.id.vNo;
      View vNo = ViewBindings.findChildViewById(rootView, id);
      if (vNo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemFgDynamicBinding((ConstraintLayout) rootView, itemDynamicContent,
          itemDynamicDes, itemDynamicFile, itemDynamicFileName, itemDynamicFileSize,
          itemDynamicImage1, itemDynamicImage2, itemDynamicImage3, itemDynamicImageOne,
          itemDynamicImageRv, itemDynamicImageVideo, itemDynamicImageVideoIv, itemDynamicTime,
          itemDynamicTitle, itemDynamicVoice, itemDynamicVoiceTv, vNo);
    }
    // Turns the numeric id into its resource name for the message, so a missing vNo is reported by
    // a name of the form package:id/vNo rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every public field is non-null in any
    // instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
