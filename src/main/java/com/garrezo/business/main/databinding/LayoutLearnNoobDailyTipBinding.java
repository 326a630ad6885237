/*
 * Binds layout_learn_noob_daily_tip, a ConstraintLayout root holding a background View, two header
 * text views and four numbered sets of views. Each set is made of a ConstraintLayout (cl1 to cl4)
 * and text views named atvType, ivPic, tvNewsTime and tvNewsTitle, with no suffix for the first
 * set and 2, 3 or 4 for the others. Both inflate methods inflate without attaching and end in
 * bind. bind looks up all 23 ids in a fixed order and throws, naming the first missing id, before
 * any object is built. The private constructor keeps every reference in a final field, so the
 * binding exposes the tree as it stood when bind ran.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class LayoutLearnNoobDailyTipBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind. That view must therefore be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  /**
   * The names run atvType, atvType2, atvType3, atvType4, with no suffix on the first, unlike cl1
   * to cl4. Code that builds names or indexes from a set number must treat 1 separately; the same
   * holds for ivPic, tvNewsTime and tvNewsTitle.
   */
  @NonNull
  public final AppCompatTextView atvType;

  @NonNull
  public final AppCompatTextView atvType2;

  @NonNull
  public final AppCompatTextView atvType3;

  @NonNull
  public final AppCompatTextView atvType4;

  /**
   * cl1 to cl4 are ConstraintLayouts looked up below the root, so they are separate views from
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  /**
   * Typed as AppCompatTextView, as are ivPic2 to ivPic4. The layout elements with these ids must
   * be text views or subclasses, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivPic;

  @NonNull
  public final AppCompatTextView ivPic2;

  @NonNull
  public final AppCompatTextView ivPic3;

  @NonNull
  public final AppCompatTextView ivPic4;

  /**
   * Like every other public field, set only after a non-null lookup in bind, so callers can use it
   * without a null check.
   */
  @NonNull
  public final AppCompatTextView tvNewsTime;

  @NonNull
  public final AppCompatTextView tvNewsTime2;

  @NonNull
  public final AppCompatTextView tvNewsTime3;

  @NonNull
  public final AppCompatTextView tvNewsTime4;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final AppCompatTextView tvNewsTitle2;

  @NonNull
  public final AppCompatTextView tvNewsTitle3;

  @NonNull
  public final AppCompatTextView tvNewsTitle4;

  /**
   * Takes the root plus 23 views in the same order bind looks them up. Most parameters share the
   * type AppCompatTextView, so swapping two of them would still compile. The argument order in
   * bind must therefore match this list exactly.
   */
  private LayoutLearnNoobDailyTipBinding(@NonNull ConstraintLayout rootView, @NonNull View Vbg,
      @NonNull AppCompatTextView atvBrief, @NonNull AppCompatTextView atvPickTitle,
      @NonNull AppCompatTextView atvType, @NonNull AppCompatTextView atvType2,
      @NonNull AppCompatTextView atvType3, @NonNull AppCompatTextView atvType4,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout cl4, @NonNull AppCompatTextView ivPic,
      @NonNull AppCompatTextView ivPic2, @NonNull AppCompatTextView ivPic3,
      @NonNull AppCompatTextView ivPic4, @NonNull AppCompatTextView tvNewsTime,
      @NonNull AppCompatTextView tvNewsTime2, @NonNull AppCompatTextView tvNewsTime3,
      @NonNull AppCompatTextView tvNewsTime4, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull AppCompatTextView tvNewsTitle2, @NonNull AppCompatTextView tvNewsTitle3,
      @NonNull AppCompatTextView tvNewsTitle4) {
    this.rootView = rootView;
    this.Vbg = Vbg;
    this.atvBrief = atvBrief;
    this.atvPickTitle = atvPickTitle;
    this.atvType = atvType;
    this.atvType2 = atvType2;
    this.atvType3 = atvType3;
    this.atvType4 = atvType4;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.ivPic = ivPic;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivPic4 = ivPic4;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTime2 = tvNewsTime2;
    this.tvNewsTime3 = tvNewsTime3;
    this.tvNewsTime4 = tvNewsTime4;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsTitle2 = tvNewsTitle2;
    this.tvNewsTitle3 = tvNewsTitle3;
    this.tvNewsTitle4 = tvNewsTitle4;
  }

  /**
   * Returns the ConstraintLayout root. After inflate with attachToParent true, this is the view
   * now held by the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent layout params and is left detached for the
   * caller to add.
   */
  @NonNull
  public static LayoutLearnNoobDailyTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnNoobDailyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because LayoutInflater would otherwise return the parent instead of the
    // root that bind needs. Passing parent still sizes the root's layout params for it.
    View root = inflater.inflate(R.layout.layout_learn_noob_daily_tip, parent, false);
    // Attaching by hand keeps root as the layout's top view. This path needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // From here the path is the same as calling bind on an existing view.
    return bind(root);
  }

  @NonNull
  public static LayoutLearnNoobDailyTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break carries the id that just failed. For example, if
    // cl3 and tvNewsTitle4 are both absent, checks stop at cl3 and the error names cl3; later
    // views are never searched.
    missingId: {
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvPickTitle;
      AppCompatTextView atvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle == null) {
        break missingId;
      }

      id = R.id.atvType;
      AppCompatTextView atvType = ViewBindings.findChildViewById(rootView, id);
      if (atvType == null) {
        break missingId;
      }

      id = R.id.atvType2;
      AppCompatTextView atvType2 = ViewBindings.findChildViewById(rootView, id);
      if (atvType2 == null) {
        break missingId;
      }

      id = R.id.atvType3;
      AppCompatTextView atvType3 = ViewBindings.findChildViewById(rootView, id);
      if (atvType3 == null) {
        break missingId;
      }

      id = R.id.atvType4;
      AppCompatTextView atvType4 = ViewBindings.findChildViewById(rootView, id);
      if (atvType4 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      // The lookups continue in field order through the ivPic, tvNewsTime and tvNewsTitle sets.
      // Reordering these steps changes which id is reported when several are missing.
      id = R.id.ivPic;
      AppCompatTextView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPic2;
      AppCompatTextView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.ivPic3;
      AppCompatTextView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.ivPic4;
      AppCompatTextView ivPic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic4 == null) {
        break missingId;
      }

      id = R.id.tvNewsTime;
      AppCompatTextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tvNewsTime2;
      AppCompatTextView tvNewsTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime2 == null) {
        break missingId;
      }

      id = R.id.tvNewsTime3;
      AppCompatTextView tvNewsTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime3 == null) {
        break missingId;
      }

      id = R.id.tvNewsTime4;
      AppCompatTextView tvNewsTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime4 == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle2;
      AppCompatTextView tvNewsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle2 == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle3;
      AppCompatTextView tvNewsTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle3 == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle4;
      AppCompatTextView tvNewsTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle4 == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutLearnNoobDailyTipBinding((ConstraintLayout) rootView, Vbg, atvBrief,
          atvPickTitle, atvType, atvType2, atvType3, atvType4, cl1, cl2, cl3, cl4, ivPic, ivPic2,
          ivPic3, ivPic4, tvNewsTime, tvNewsTime2, tvNewsTime3, tvNewsTime4, tvNewsTitle,
          tvNewsTitle2, tvNewsTitle3, tvNewsTitle4);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of these ids is rejected at bind time, instead of
    // leaving a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
