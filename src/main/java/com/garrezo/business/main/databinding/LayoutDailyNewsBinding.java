/*
 * Binds the layout_daily_news layout, a GridLayout root with a header text and three numbered sets
 * of views: ctNews containers and atvTitle and atvIntro texts, each with suffixes 0 to 2. inflate
 * builds the tree and hands the root to bind, which checks all ten children in a fixed order and
 * throws on the first one missing. The code does not tie a title or intro to a container by index;
 * all ten are looked up below the root, and the suffixes are just part of their ids.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class LayoutDailyNewsBinding implements ViewBinding {
  /**
   * This is the androidx.gridlayout GridLayout, not android.widget.GridLayout. bind casts to this
   * class, so the layout root must be that type.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AppCompatTextView atvHeader;

  /**
   * The intro, title and container fields share suffixes 0, 1 and 2, so each set of three can be
   * addressed by its index.
   */
  @NonNull
  public final AppCompatTextView atvIntro0;

  @NonNull
  public final AppCompatTextView atvIntro1;

  @NonNull
  public final AppCompatTextView atvIntro2;

  @NonNull
  public final AppCompatTextView atvTitle0;

  @NonNull
  public final AppCompatTextView atvTitle1;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final ConstraintLayout ctNews0;

  @NonNull
  public final ConstraintLayout ctNews1;

  @NonNull
  public final ConstraintLayout ctNews2;

  /**
   * Parameters follow alphabetical field order, which is also the order bind passes its arguments.
   * Swapping two same-typed arguments would still compile but would bind the wrong views.
   */
  private LayoutDailyNewsBinding(@NonNull GridLayout rootView,
      @NonNull AppCompatTextView atvHeader, @NonNull AppCompatTextView atvIntro0,
      @NonNull AppCompatTextView atvIntro1, @NonNull AppCompatTextView atvIntro2,
      @NonNull AppCompatTextView atvTitle0, @NonNull AppCompatTextView atvTitle1,
      @NonNull AppCompatTextView atvTitle2, @NonNull ConstraintLayout ctNews0,
      @NonNull ConstraintLayout ctNews1, @NonNull ConstraintLayout ctNews2) {
    this.rootView = rootView;
    this.atvHeader = atvHeader;
    this.atvIntro0 = atvIntro0;
    this.atvIntro1 = atvIntro1;
    this.atvIntro2 = atvIntro2;
    this.atvTitle0 = atvTitle0;
    this.atvTitle1 = atvTitle1;
    this.atvTitle2 = atvTitle2;
    this.ctNews0 = ctNews0;
    this.ctNews1 = ctNews1;
    this.ctNews2 = ctNews2;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_daily_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the constructor's parameter order. If, say, atvIntro2 and ctNews0 were both
    // absent, the block would exit at atvIntro2, the fourth check, and ctNews0 would never be
    // searched.
    missingId: {
      id = R.id.atvHeader;
      AppCompatTextView atvHeader = ViewBindings.findChildViewById(rootView, id);
      if (atvHeader == null) {
        break missingId;
      }

      id = R.id.atvIntro0;
      AppCompatTextView atvIntro0 = ViewBindings.findChildViewById(rootView, id);
      if (atvIntro0 == null) {
        break missingId;
      }

      id = R.id.atvIntro1;
      AppCompatTextView atvIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (atvIntro1 == null) {
        break missingId;
      }

      id = R.id.atvIntro2;
      AppCompatTextView atvIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (atvIntro2 == null) {
        break missingId;
      }

      id = R.id.atvTitle0;
      AppCompatTextView atvTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle0 == null) {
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

      // The containers are resolved after all text views, so a missing text view is always
      // reported ahead of a missing container.
      id = R.id.ctNews0;
      ConstraintLayout ctNews0 = ViewBindings.findChildViewById(rootView, id);
      if (ctNews0 == null) {
        break missingId;
      }

      id = R.id.ctNews1;
      ConstraintLayout ctNews1 = ViewBindings.findChildViewById(rootView, id);
      if (ctNews1 == null) {
        break missingId;
      }

      id = R.id.ctNews2;
      ConstraintLayout ctNews2 = ViewBindings.findChildViewById(rootView, id);
      if (ctNews2 == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point, and the GridLayout cast is the last check
      // that can fail.
      return new LayoutDailyNewsBinding((GridLayout) rootView, atvHeader, atvIntro0, atvIntro1,
          atvIntro2, atvTitle0, atvTitle1, atvTitle2, ctNews0, ctNews1, ctNews2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
