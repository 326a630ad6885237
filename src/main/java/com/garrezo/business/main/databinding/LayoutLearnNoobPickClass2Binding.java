/*
 * Binds the views of the layout_learn_noob_pick_class2 resource to typed fields in one step.
 * inflate turns that layout into a view tree, optionally adds it to a parent, and hands the root
 * to bind. bind finds each of the 15 required children by id, in the order the fields are
 * declared. It then returns a binding holding all of them, or throws with the name of the first id
 * that is absent. getRoot gives back the root those lookups ran against.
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

public final class LayoutLearnNoobPickClass2Binding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot. It holds the view passed to bind,
   * after the cast to ConstraintLayout succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Vbg1 and Vbg2 are declared as plain View, so whatever class the layout uses for them is
   * accepted. The other fields need the exact widget class or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final View Vbg1;

  @NonNull
  public final View Vbg2;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView aivPic2;

  @NonNull
  public final AppCompatTextView atvMore;

  @NonNull
  public final AppCompatTextView atvOtherPrice;

  @NonNull
  public final AppCompatTextView atvOtherPrice2;

  @NonNull
  public final AppCompatTextView atvPickBrief;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final AppCompatTextView atvPrice2;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvTitle2;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * Only bind calls this, and only after all 15 lookups returned non-null. No field of a built
   * binding is null, and none can be reassigned.
   */
  private LayoutLearnNoobPickClass2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View Vbg1, @NonNull View Vbg2, @NonNull AppCompatImageView aivPic,
      @NonNull AppCompatImageView aivPic2, @NonNull AppCompatTextView atvMore,
      @NonNull AppCompatTextView atvOtherPrice, @NonNull AppCompatTextView atvOtherPrice2,
      @NonNull AppCompatTextView atvPickBrief, @NonNull AppCompatTextView atvPickTitle,
      @NonNull AppCompatTextView atvPrice, @NonNull AppCompatTextView atvPrice2,
      @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvTitle2,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2) {
    this.rootView = rootView;
    this.Vbg1 = Vbg1;
    this.Vbg2 = Vbg2;
    this.aivPic = aivPic;
    this.aivPic2 = aivPic2;
    this.atvMore = atvMore;
    this.atvOtherPrice = atvOtherPrice;
    this.atvOtherPrice2 = atvOtherPrice2;
    this.atvPickBrief = atvPickBrief;
    this.atvPickTitle = atvPickTitle;
    this.atvPrice = atvPrice;
    this.atvPrice2 = atvPrice2;
    this.atvTitle = atvTitle;
    this.atvTitle2 = atvTitle2;
    this.cl1 = cl1;
    this.cl2 = cl2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnNoobPickClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnNoobPickClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_learn_noob_pick_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnNoobPickClass2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. With Vbg2 and cl2 both absent, id
      // still holds Vbg2 when the block is left, so only Vbg2 is named in the error.
      id = R.id.Vbg1;
      View Vbg1 = ViewBindings.findChildViewById(rootView, id);
      if (Vbg1 == null) {
        break missingId;
      }

      id = R.id.Vbg2;
      View Vbg2 = ViewBindings.findChildViewById(rootView, id);
      if (Vbg2 == null) {
        break missingId;
      }

      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aivPic2;
      AppCompatImageView aivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (aivPic2 == null) {
        break missingId;
      }

      id = R.id.atvMore;
      AppCompatTextView atvMore = ViewBindings.findChildViewById(rootView, id);
      if (atvMore == null) {
        break missingId;
      }

      id = R.id.atvOtherPrice;
      AppCompatTextView atvOtherPrice = ViewBindings.findChildViewById(rootView, id);
      if (atvOtherPrice == null) {
        break missingId;
      }

      id = R.id.atvOtherPrice2;
      AppCompatTextView atvOtherPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (atvOtherPrice2 == null) {
        break missingId;
      }

      id = R.id.atvPickBrief;
      AppCompatTextView atvPickBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvPickBrief == null) {
        break missingId;
      }

      id = R.id.atvPickTitle;
      AppCompatTextView atvPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPickTitle == null) {
        break missingId;
      }

      id = R.id.atvPrice;
      AppCompatTextView atvPrice = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice == null) {
        break missingId;
      }

      id = R.id.atvPrice2;
      AppCompatTextView atvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice2 == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atvTitle2;
      AppCompatTextView atvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle2 == null) {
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

      // Reached only when no lookup broke out of the block. The cast throws ClassCastException
      // here, not earlier, if the root is some other view class.
      return new LayoutLearnNoobPickClass2Binding((ConstraintLayout) rootView, Vbg1, Vbg2, aivPic,
          aivPic2, atvMore, atvOtherPrice, atvOtherPrice2, atvPickBrief, atvPickTitle, atvPrice,
          atvPrice2, atvTitle, atvTitle2, cl1, cl2);
    }
    // The numeric id is resolved to its full package:type/entry name for the message. If the id is
    // unknown to the resources, Resources.NotFoundException is thrown in place of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
