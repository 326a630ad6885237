/*
 * Holds the views of the teacher fragment layout: a LinearLayout root containing a FrameLayout
 * container, two LinearLayout buttons, two image views and two text views. inflate builds the tree
 * and passes its root to bind. bind resolves all seven children in the order the fields are
 * declared and constructs the holder. It throws NullPointerException carrying the resource name of
 * the first id it cannot find.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class FragmentTeacherBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other fields it is never looked up by id, only cast from
   * the view passed to bind.
   */
  private final LinearLayout rootView;

  public final FrameLayout container;

  /**
   * The field name matches the id R.id.expalinIv used in bind exactly, so renaming the id in the
   * layout means changing both.
   */
  public final AppCompatImageView expalinIv;

  public final LinearLayout explainBtn;

  public final TextView explainTv;

  public final LinearLayout shiPanBtn;

  public final AppCompatImageView shipanIv;

  public final TextView shipanTv;

  private FragmentTeacherBinding(LinearLayout rootView, FrameLayout container,
      AppCompatImageView expalinIv, LinearLayout explainBtn, TextView explainTv,
      LinearLayout shiPanBtn, AppCompatImageView shipanIv, TextView shipanTv) {
    this.rootView = rootView;
    this.container = container;
    this.expalinIv = expalinIv;
    this.explainBtn = explainBtn;
    this.explainTv = explainTv;
    this.shiPanBtn = shiPanBtn;
    this.shipanIv = shipanIv;
    this.shipanTv = shipanTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTeacherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTeacherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root and not parent, which bind
    // relies on for its cast.
    View root = inflater.inflate(R.layout.fragment_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTeacherBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break at any step leaves id pointing to
    // that step's view.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expalinIv;
      AppCompatImageView expalinIv = ViewBindings.findChildViewById(rootView, id);
      if (expalinIv == null) {
        break missingId;
      }

      id = R.id.explainBtn;
      LinearLayout explainBtn = ViewBindings.findChildViewById(rootView, id);
      if (explainBtn == null) {
        break missingId;
      }

      id = R.id.explainTv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.shiPanBtn;
      LinearLayout shiPanBtn = ViewBindings.findChildViewById(rootView, id);
      if (shiPanBtn == null) {
        break missingId;
      }

      id = R.id.shipanIv;
      AppCompatImageView shipanIv = ViewBindings.findChildViewById(rootView, id);
      if (shipanIv == null) {
        break missingId;
      }

      id = R.id.shipanTv;
      TextView shipanTv = ViewBindings.findChildViewById(rootView, id);
      if (shipanTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException even though every child was found.
      return new FragmentTeacherBinding((LinearLayout) rootView, container, expalinIv, explainBtn,
          explainTv, shiPanBtn, shipanIv, shipanTv);
    }
    // With container and expalinIv found but explainBtn absent, id is R.id.explainBtn here, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
