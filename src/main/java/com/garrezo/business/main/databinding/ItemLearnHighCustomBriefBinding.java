/*
 * Binds the item_learn_high_custom_brief layout, a LinearLayout root with one image view and three
 * text views, to final public fields. A binding exists only after bind has found every view, so
 * its fields can be used directly. inflate builds the view tree first and then calls bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemLearnHighCustomBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Text view with the id atv_title_content, separate from atvTitle.
   */
  @NonNull
  public final AppCompatTextView atvTitleContent;

  @NonNull
  public final AppCompatTextView atvBrief;

  private ItemLearnHighCustomBriefBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivPic, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvTitleContent, @NonNull AppCompatTextView atvBrief) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.atvTitle = atvTitle;
    this.atvTitleContent = atvTitleContent;
    this.atvBrief = atvBrief;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnHighCustomBriefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnHighCustomBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lets the inflater make layout parameters for the root; the root is
    // attached below only if requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_learn_high_custom_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnHighCustomBriefBinding bind(@NonNull View rootView) {
    int id;
    // For example, with atv_title_content absent, the third lookup returns null, id is
    // R.id.atv_title_content at the break, and atv_brief is never searched.
    missingId: {
      id = R.id.aiv_pic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.atv_title;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atv_title_content;
      AppCompatTextView atvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (atvTitleContent == null) {
        break missingId;
      }

      id = R.id.atv_brief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new ItemLearnHighCustomBriefBinding((LinearLayout) rootView, aivPic, atvTitle, atvTitleContent, atvBrief);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
