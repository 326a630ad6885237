/*
 * Binds the dialog_risk_evaluation layout to typed fields for its CardView content, the ImageView
 * deleteIv and the TextView iknowBtn. inflate builds the tree from the layout and passes its root
 * to bind. bind searches for the three children by id and stops at the first one missing;
 * otherwise it builds the binding around the root cast to ConstraintLayout.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class DialogRiskEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView iknowBtn;

  private DialogRiskEvaluationBinding(@NonNull ConstraintLayout rootView, @NonNull CardView content,
      @NonNull ImageView deleteIv, @NonNull TextView iknowBtn) {
    this.rootView = rootView;
    this.content = content;
    this.deleteIv = deleteIv;
    this.iknowBtn = iknowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation, so attachToParent true needs a non-null parent; otherwise
   * the call throws before bind runs.
   */
  @NonNull
  public static DialogRiskEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_risk_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskEvaluationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      // The found view is cast to CardView by the assignment, so a view of another class carrying
      // this id causes a ClassCastException instead of the missing-view error.
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.iknowBtn;
      TextView iknowBtn = ViewBindings.findChildViewById(rootView, id);
      if (iknowBtn == null) {
        break missingId;
      }

      return new DialogRiskEvaluationBinding((ConstraintLayout) rootView, content, deleteIv,
          iknowBtn);
    }
    // Turns the id kept at the failing step into a resource name, so the message names, for
    // example, deleteIv when only content was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
