/*
 * Binds the item_learn_defense layout, a LinearLayout root with one image view, two text views and
 * a View named vLine, to final public fields. Callers get an instance from inflate or bind and
 * read the fields. getRoot gives back the root that the lookups ran against.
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

public final class ItemLearnDefenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, passing views already checked to be non-null.
   */
  private ItemLearnDefenseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivPic, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvBrief, @NonNull View vLine) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.atvTitle = atvTitle;
    this.atvBrief = atvBrief;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnDefenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnDefenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when asked for, is a separate addView,
    // so the return value is the inflated root.
    View root = inflater.inflate(R.layout.item_learn_defense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnDefenseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so at a break id is the id of the view that came back
    // null.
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

      id = R.id.atv_brief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root; any other type throws ClassCastException
      // here.
      return new ItemLearnDefenseBinding((LinearLayout) rootView, aivPic, atvTitle, atvBrief, vLine);
    }
    // Builds the message from the resource name, which ends in id/v_line when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
