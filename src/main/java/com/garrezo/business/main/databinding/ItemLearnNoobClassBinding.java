/*
 * Binds the item_learn_noob_class layout, a ConstraintLayout root with six required children, to
 * typed fields. Both inflate overloads inflate the layout and call bind on the root. bind finds
 * each child by id in order and passes them to the private constructor. A missing child ends the
 * lookups with a NullPointerException that names its resource id.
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

public final class ItemLearnNoobClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivLock;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView aivState;

  @NonNull
  public final AppCompatTextView atvState;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Only bind calls this, and only once all six views are non-null.
   */
  private ItemLearnNoobClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivLock, @NonNull AppCompatImageView aivPic,
      @NonNull AppCompatImageView aivState, @NonNull AppCompatTextView atvState,
      @NonNull AppCompatTextView atvTime, @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivLock = aivLock;
    this.aivPic = aivPic;
    this.aivState = aivState;
    this.atvState = atvState;
    this.atvTime = atvTime;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnNoobClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach and size the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnNoobClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_learn_noob_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException if
   * any child id is absent beneath it.
   */
  @NonNull
  public static ItemLearnNoobClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If aivLock, aivPic and aivState are found but atvState is not, id holds R.id.atvState and
    // the atvTime and atvTitle lookups are skipped.
    missingId: {
      id = R.id.aivLock;
      AppCompatImageView aivLock = ViewBindings.findChildViewById(rootView, id);
      if (aivLock == null) {
        break missingId;
      }

      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aivState;
      AppCompatImageView aivState = ViewBindings.findChildViewById(rootView, id);
      if (aivState == null) {
        break missingId;
      }

      id = R.id.atvState;
      AppCompatTextView atvState = ViewBindings.findChildViewById(rootView, id);
      if (atvState == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The only normal exit, reached when all six lookups returned views.
      return new ItemLearnNoobClassBinding((ConstraintLayout) rootView, aivLock, aivPic, aivState,
          atvState, atvTime, atvTitle);
    }
    // id here always names the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
