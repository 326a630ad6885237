/*
 * Binds dialog_monica, a LinearLayout root with seven id-tagged views: five TextViews and two
 * plain View dividers. bind tries the seven ids in order, stops at the first missing one and
 * throws with its resource name; otherwise it builds the binding. The layout ids use underscores,
 * so btn_left is stored in btnLeft and divider_h in dividerH.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;

public final class DialogMonicaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Typed as plain View because the lookup asks for no more specific class, so any view class with
   * this id is accepted.
   */
  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerV;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so the only path to an instance is through bind and its checks.
   */
  private DialogMonicaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull View dividerH, @NonNull View dividerV,
      @NonNull TextView tvContent, @NonNull TextView tvQuestion, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dividerH = dividerH;
    this.dividerV = dividerV;
    this.tvContent = tvContent;
    this.tvQuestion = tvQuestion;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the root itself; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_monica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonicaBinding bind(@NonNull View rootView) {
    // Keeps the most recent id so the code after the block can report which view was absent.
    int id;
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.divider_h;
      // Requesting View means this lookup can fail only when the id is absent, never because of a
      // class mismatch.
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.divider_v;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new DialogMonicaBinding((LinearLayout) rootView, btnLeft, btnRight, dividerH, dividerV,
          tvContent, tvQuestion, tvSubtitle);
    }
    // If, say, tv_question is missing after the five earlier lookups succeed, id is
    // R.id.tv_question and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
