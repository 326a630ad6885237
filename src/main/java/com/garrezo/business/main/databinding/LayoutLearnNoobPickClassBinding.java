/*
 * Binds the views of the layout_learn_noob_pick_class resource to typed fields. Its fields come in
 * groups whose names end in 0, 1, 2 or no suffix. inflate builds that layout and passes its root
 * to bind. bind checks each of 22 required child ids in declaration order and stops at the first
 * one absent. If all are present, the root and the 22 children go to a private constructor and end
 * up in final fields. Otherwise a NullPointerException naming the missing id is thrown. Callers
 * get the views either through the public fields or, for the root, through getRoot.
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

public final class LayoutLearnNoobPickClassBinding implements ViewBinding {
  /**
   * Holds the view given to bind, already cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Vbg, Vbg0, Vbg1 and Vbg2 are all declared as plain View, so any view class under those ids
   * passes bind. The image, text and ConstraintLayout fields need that class or a subclass, or
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final View Vbg0;

  @NonNull
  public final View Vbg1;

  @NonNull
  public final View Vbg2;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView aivPic0;

  @NonNull
  public final AppCompatImageView aivPic2;

  @NonNull
  public final AppCompatTextView atvMore;

  @NonNull
  public final AppCompatTextView atvOtherPrice;

  @NonNull
  public final AppCompatTextView atvOtherPrice0;

  @NonNull
  public final AppCompatTextView atvOtherPrice2;

  @NonNull
  public final AppCompatTextView atvPickBrief;

  @NonNull
  public final AppCompatTextView atvPickTitle;

  @NonNull
  public final AppCompatTextView atvPrice;

  @NonNull
  public final AppCompatTextView atvPrice0;

  @NonNull
  public final AppCompatTextView atvPrice2;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvTitle0;

  @NonNull
  public final AppCompatTextView atvTitle2;

  /**
   * cl0, cl1 and cl2 are ConstraintLayout children of the root. Lookups search whole subtrees, so
   * views nested inside these containers are found by bind as well.
   */
  @NonNull
  public final ConstraintLayout cl0;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * Private and called only from bind after none of the 22 lookups returned null. Every field is
   * therefore set to a real view and fixed for the life of the binding.
   */
  private LayoutLearnNoobPickClassBinding(@NonNull ConstraintLayout rootView, @NonNull View Vbg,
      @NonNull View Vbg0, @NonNull View Vbg1, @NonNull View Vbg2, @NonNull AppCompatImageView aivPic,
      @NonNull AppCompatImageView aivPic0, @NonNull AppCompatImageView aivPic2,
      @NonNull AppCompatTextView atvMore, @NonNull AppCompatTextView atvOtherPrice,
      @NonNull AppCompatTextView atvOtherPrice0, @NonNull AppCompatTextView atvOtherPrice2,
      @NonNull AppCompatTextView atvPickBrief, @NonNull AppCompatTextView atvPickTitle,
      @NonNull AppCompatTextView atvPrice, @NonNull AppCompatTextView atvPrice0,
      @NonNull AppCompatTextView atvPrice2, @NonNull AppCompatTextView atvTitle,
      @NonNull AppCompatTextView atvTitle0, @NonNull AppCompatTextView atvTitle2,
      @NonNull ConstraintLayout cl0, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2) {
    this.rootView = rootView;
    this.Vbg = Vbg;
    this.Vbg0 = Vbg0;
    this.Vbg1 = Vbg1;
    this.Vbg2 = Vbg2;
    this.aivPic = aivPic;
    this.aivPic0 = aivPic0;
    this.aivPic2 = aivPic2;
    this.atvMore = atvMore;
    this.atvOtherPrice = atvOtherPrice;
    this.atvOtherPrice0 = atvOtherPrice0;
    this.atvOtherPrice2 = atvOtherPrice2;
    this.atvPickBrief = atvPickBrief;
    this.atvPickTitle = atvPickTitle;
    this.atvPrice = atvPrice;
    this.atvPrice0 = atvPrice0;
    this.atvPrice2 = atvPrice2;
    this.atvTitle = atvTitle;
    this.atvTitle0 = atvTitle0;
    this.atvTitle2 = atvTitle2;
    this.cl0 = cl0;
    this.cl1 = cl1;
    this.cl2 = cl2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnNoobPickClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnNoobPickClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_learn_noob_pick_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnNoobPickClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow declaration order and stop at the first null. If aivPic0 and cl2 are both
      // absent, id holds aivPic0 when the block is left, and cl2 is never checked.
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.Vbg0;
      View Vbg0 = ViewBindings.findChildViewById(rootView, id);
      if (Vbg0 == null) {
        break missingId;
      }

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

      // Groups are checked in name order, not by suffix. All four Vbg ids are checked before any
      // aivPic id, so a missing Vbg2 is reported ahead of a missing aivPic.
      id = R.id.aivPic0;
      AppCompatImageView aivPic0 = ViewBindings.findChildViewById(rootView, id);
      if (aivPic0 == null) {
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

      id = R.id.atvOtherPrice0;
      AppCompatTextView atvOtherPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (atvOtherPrice0 == null) {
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

      id = R.id.atvPrice0;
      AppCompatTextView atvPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (atvPrice0 == null) {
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

      id = R.id.atvTitle0;
      AppCompatTextView atvTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle0 == null) {
        break missingId;
      }

      id = R.id.atvTitle2;
      AppCompatTextView atvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle2 == null) {
        break missingId;
      }

      // The three ConstraintLayout ids come last. Their absence is reported only if every image
      // and text lookup before them succeeded.
      id = R.id.cl0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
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

      // Reached only after every lookup returns a view. The cast to ConstraintLayout throws
      // ClassCastException if the root is another class, and that check comes after all 22
      // children were found.
      return new LayoutLearnNoobPickClassBinding((ConstraintLayout) rootView, Vbg, Vbg0, Vbg1,
          Vbg2, aivPic, aivPic0, aivPic2, atvMore, atvOtherPrice, atvOtherPrice0, atvOtherPrice2,
          atvPickBrief, atvPickTitle, atvPrice, atvPrice0, atvPrice2, atvTitle, atvTitle0,
          atvTitle2, cl0, cl1, cl2);
    }
    // getResourceName gives the id's package:type/entry name for the message. It throws
    // Resources.NotFoundException if the number is not a resource id known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing id's name. No partial binding is
    // returned, and the views already found are simply left in the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
