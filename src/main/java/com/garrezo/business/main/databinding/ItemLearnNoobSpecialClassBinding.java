/*
 * Binds the item_learn_noob_special_class layout, a ConstraintLayout root with one image view and
 * one text view, to typed fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind requires both children and throws a NullPointerException naming the first missing
 * one.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemLearnNoobSpecialClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivSpecialClass;

  @NonNull
  public final AppCompatTextView atvSpecialTitle;

  /**
   * Private; reached only from bind with both children already found.
   */
  private ItemLearnNoobSpecialClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivSpecialClass, @NonNull AppCompatTextView atvSpecialTitle) {
    this.rootView = rootView;
    this.aivSpecialClass = aivSpecialClass;
    this.atvSpecialTitle = atvSpecialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnNoobSpecialClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnNoobSpecialClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true, the addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_learn_noob_special_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast below means rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ItemLearnNoobSpecialClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // aivSpecialClass is checked first, so if both children are missing, the error names
    // aivSpecialClass.
    missingId: {
      id = R.id.aivSpecialClass;
      AppCompatImageView aivSpecialClass = ViewBindings.findChildViewById(rootView, id);
      if (aivSpecialClass == null) {
        break missingId;
      }

      id = R.id.atvSpecialTitle;
      AppCompatTextView atvSpecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvSpecialTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new ItemLearnNoobSpecialClassBinding((ConstraintLayout) rootView, aivSpecialClass,
          atvSpecialTitle);
    }
    // The full resource name has the form package:type/entry, e.g.
    // com.garrezo.business.main:id/atvSpecialTitle, so the message identifies the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
