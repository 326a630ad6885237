/*
 * Holds typed references to the views of the fragment_dynamic_head layout, whose root is a
 * LinearLayout, so callers reach its 20 bound child views through final fields. Either inflate
 * overload loads the layout and passes the root to bind. bind looks up each id in a fixed order
 * and calls the private constructor only when every lookup returned a view. Otherwise it throws a
 * NullPointerException naming the first id that was not found, so a caller gets a binding with
 * every field set or no binding at all.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.business.main.dynamic.MyRecyclerView;

/**
 * Instances come only from bind, because the constructor is private; callers place getRoot() on
 * screen and use the public fields to fill or wire the child views.
 */
public final class FragmentDynamicHeadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout caseContent;

  @NonNull
  public final AppCompatTextView dynamicCase;

  @NonNull
  public final ConstraintLayout dynamicCaseCl;

  @NonNull
  public final AppCompatTextView dynamicCaseTime;

  @NonNull
  public final AppCompatImageView dynamicHeadAuthor;

  @NonNull
  public final AppCompatTextView dynamicHeadDes;

  @NonNull
  public final AppCompatImageView dynamicHeadImage;

  @NonNull
  public final AppCompatTextView dynamicHeadName;

  @NonNull
  public final AppCompatTextView dynamicHeadTeacher;

  @NonNull
  public final AppCompatTextView dynamicHisMore;

  @NonNull
  public final RecyclerView dynamicHisRv;

  @NonNull
  public final TextView dynamicTeachAllTv;

  @NonNull
  public final TextView dynamicTeachDayUP;

  @NonNull
  public final LinearLayoutCompat dynamicTeachStockTitle;

  /**
   * Typed as plain View, so any view class declared under this id in the layout satisfies the
   * assignment in bind.
   */
  @NonNull
  public final View dynamicTeachStockV;

  @NonNull
  public final AppCompatTextView dynamicTeachTitle;

  @NonNull
  public final ConstraintLayout hisContent;

  /**
   * Declared as MyRecyclerView rather than the plain RecyclerView used for dynamicHisRv, so the
   * layout must put that class under id rv or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final ConstraintLayout teachContent;

  @NonNull
  public final View vZD;

  private FragmentDynamicHeadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout caseContent, @NonNull AppCompatTextView dynamicCase,
      @NonNull ConstraintLayout dynamicCaseCl, @NonNull AppCompatTextView dynamicCaseTime,
      @NonNull AppCompatImageView dynamicHeadAuthor, @NonNull AppCompatTextView dynamicHeadDes,
      @NonNull AppCompatImageView dynamicHeadImage, @NonNull AppCompatTextView dynamicHeadName,
      @NonNull AppCompatTextView dynamicHeadTeacher, @NonNull AppCompatTextView dynamicHisMore,
      @NonNull RecyclerView dynamicHisRv, @NonNull TextView dynamicTeachAllTv,
      @NonNull TextView dynamicTeachDayUP,
      @NonNull LinearLayoutCompat dynamicTeachStockTitle, @NonNull View dynamicTeachStockV,
      @NonNull AppCompatTextView dynamicTeachTitle, @NonNull ConstraintLayout hisContent,
      @NonNull MyRecyclerView rv, @NonNull ConstraintLayout teachContent, @NonNull View vZD) {
    this.rootView = rootView;
    this.caseContent = caseContent;
    this.dynamicCase = dynamicCase;
    this.dynamicCaseCl = dynamicCaseCl;
    this.dynamicCaseTime = dynamicCaseTime;
    this.dynamicHeadAuthor = dynamicHeadAuthor;
    this.dynamicHeadDes = dynamicHeadDes;
    this.dynamicHeadImage = dynamicHeadImage;
    this.dynamicHeadName = dynamicHeadName;
    this.dynamicHeadTeacher = dynamicHeadTeacher;
    this.dynamicHisMore = dynamicHisMore;
    this.dynamicHisRv = dynamicHisRv;
    this.dynamicTeachAllTv = dynamicTeachAllTv;
    this.dynamicTeachDayUP = dynamicTeachDayUP;
    this.dynamicTeachStockTitle = dynamicTeachStockTitle;
    this.dynamicTeachStockV = dynamicTeachStockV;
    this.dynamicTeachTitle = dynamicTeachTitle;
    this.hisContent = hisContent;
    this.rv = rv;
    this.teachContent = teachContent;
    this.vZD = vZD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragmentDynamicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so that inflate returns the inflated root and not the parent, and
    // bind receives that root.
    View root = inflater.inflate(R.layout.fragment_dynamic_head, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the id that failed;
    // the return inside the block is the only path that skips the throw below.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both
      // caseContent and vZD are absent, the message names caseContent, because the block stops at
      // the first failure.
      id = R.id.caseContent;
      FrameLayout caseContent = ViewBindings.findChildViewById(rootView, id);
      if (caseContent == null) {
        break missingId;
      }

      id = R.id.dynamicCase;
      AppCompatTextView dynamicCase = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCase == null) {
        break missingId;
      }

      id = R.id.dynamicCaseCl;
      ConstraintLayout dynamicCaseCl = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCaseCl == null) {
        break missingId;
      }

      id = R.id.dynamicCaseTime;
      AppCompatTextView dynamicCaseTime = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCaseTime == null) {
        break missingId;
      }

      id = R.id.dynamicHeadAuthor;
      AppCompatImageView dynamicHeadAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadAuthor == null) {
        break missingId;
      }

      id = R.id.dynamicHeadDes;
      AppCompatTextView dynamicHeadDes = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadDes == null) {
        break missingId;
      }

      id = R.id.dynamicHeadImage;
      AppCompatImageView dynamicHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadImage == null) {
        break missingId;
      }

      id = R.id.dynamicHeadName;
      AppCompatTextView dynamicHeadName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadName == null) {
        break missingId;
      }

      id = R.id.dynamicHeadTeacher;
      AppCompatTextView dynamicHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadTeacher == null) {
        break missingId;
      }

      id = R.id.dynamicHisMore;
      AppCompatTextView dynamicHisMore = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisMore == null) {
        break missingId;
      }

      id = R.id.dynamicHisRv;
      RecyclerView dynamicHisRv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHisRv == null) {
        break missingId;
      }

      id = R.id.dynamicTeachAllTv;
      TextView dynamicTeachAllTv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachAllTv == null) {
        break missingId;
      }

      id = R.id.dynamicTeachDayUP;
      TextView dynamicTeachDayUP = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachDayUP == null) {
        break missingId;
      }

      id = R.id.dynamicTeachStockTitle;
      LinearLayoutCompat dynamicTeachStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachStockTitle == null) {
        break missingId;
      }

      id = R.id.dynamicTeachStockV;
      View dynamicTeachStockV = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachStockV == null) {
        break missingId;
      }

      id = R.id.dynamicTeachTitle;
      AppCompatTextView dynamicTeachTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTeachTitle == null) {
        break missingId;
      }

      id = R.id.hisContent;
      ConstraintLayout hisContent = ViewBindings.findChildViewById(rootView, id);
      if (hisContent == null) {
        break missingId;
      }

      id = R.id.rv;
      // findChildViewById is generic, so the check against MyRecyclerView happens at this
      // assignment; a view of another class here fails with ClassCastException, not with the
      // missing-view exception.
      MyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.teachContent;
      ConstraintLayout teachContent = ViewBindings.findChildViewById(rootView, id);
      if (teachContent == null) {
        break missingId;
      }

      id = R.id.vZD;
      View vZD = ViewBindings.findChildViewById(rootView, id);
      if (vZD == null) {
        break missingId;
      }

      // The root is cast only after all 20 lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException here.
      return new FragmentDynamicHeadBinding((LinearLayout) rootView, caseContent, dynamicCase,
          dynamicCaseCl, dynamicCaseTime, dynamicHeadAuthor, dynamicHeadDes, dynamicHeadImage,
          dynamicHeadName, dynamicHeadTeacher, dynamicHisMore, dynamicHisRv, dynamicTeachAllTv,
          dynamicTeachDayUP, dynamicTeachStockTitle, dynamicTeachStockV, dynamicTeachTitle,
          hisContent, rv, teachContent, vZD);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing rv gives a message
    // ending in "id/rv", which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
