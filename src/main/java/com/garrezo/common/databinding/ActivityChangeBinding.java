/*
 * Binds the views of the activity_change layout into typed final fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up thirteen child views by id in a fixed order and stops at the first one it cannot find,
 * so a returned instance holds a non-null reference in every field. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.garrezo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.common.R;

public final class ActivityChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBx;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final EditText etBx;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupHttp;

  @NonNull
  public final RadioButton radioHttp;

  @NonNull
  public final RadioButton radioHttps;

  @NonNull
  public final RadioButton radioProduction;

  @NonNull
  public final RadioButton radioSimulation;

  @NonNull
  public final RadioButton radioTest;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btBx,
      @NonNull Button btnConfirm, @NonNull Button btnPush, @NonNull EditText etBx,
      @NonNull ImageView ivBack, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroupHttp, @NonNull RadioButton radioHttp,
      @NonNull RadioButton radioHttps, @NonNull RadioButton radioProduction,
      @NonNull RadioButton radioSimulation, @NonNull RadioButton radioTest,
      @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.btBx = btBx;
    this.btnConfirm = btnConfirm;
    this.btnPush = btnPush;
    this.etBx = etBx;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.radioGroupHttp = radioGroupHttp;
    this.radioHttp = radioHttp;
    this.radioHttps = radioHttps;
    this.radioProduction = radioProduction;
    this.radioSimulation = radioSimulation;
    this.radioTest = radioTest;
    this.rlHeader = rlHeader;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use layout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not generated for any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true the inflater would return the parent instead of
    // the new root, and bind needs the root itself. The parent is still passed so the root gets
    // layout parameters suited to that parent type.
    View root = inflater.inflate(R.layout.activity_change, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the last id looked
    // up, which is the missing one.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the exception below.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported.
      id = R.id.btBx;
      Button btBx = ViewBindings.findChildViewById(rootView, id);
      if (btBx == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPush;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.etBx;
      EditText etBx = ViewBindings.findChildViewById(rootView, id);
      if (etBx == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Layout ids here use underscores while the fields are camel case, so radio_group is stored
      // in radioGroup.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_http;
      RadioGroup radioGroupHttp = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupHttp == null) {
        break missingId;
      }

      id = R.id.radio_http;
      RadioButton radioHttp = ViewBindings.findChildViewById(rootView, id);
      if (radioHttp == null) {
        break missingId;
      }

      id = R.id.radio_https;
      RadioButton radioHttps = ViewBindings.findChildViewById(rootView, id);
      if (radioHttps == null) {
        break missingId;
      }

      id = R.id.radio_production;
      RadioButton radioProduction = ViewBindings.findChildViewById(rootView, id);
      if (radioProduction == null) {
        break missingId;
      }

      id = R.id.radio_simulation;
      RadioButton radioSimulation = ViewBindings.findChildViewById(rootView, id);
      if (radioSimulation == null) {
        break missingId;
      }

      id = R.id.radio_test;
      RadioButton radioTest = ViewBindings.findChildViewById(rootView, id);
      if (radioTest == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityChangeBinding((LinearLayout) rootView, btBx, btnConfirm, btnPush, etBx,
          ivBack, radioGroup, radioGroupHttp, radioHttp, radioHttps, radioProduction,
          radioSimulation, radioTest, rlHeader);
    }
    // Turns the numeric id into its full resource name for the message. For example, if btBx and
    // btnConfirm are found but btnPush is not, id still equals R.id.btnPush and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
