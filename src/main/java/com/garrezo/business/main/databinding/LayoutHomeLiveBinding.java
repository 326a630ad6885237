/*
 * Holds direct references to the views of the layout_home_live layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * child id in a fixed order and builds the instance through the private constructor. Every field
 * is final and set once, so the object is a fixed snapshot of that view tree and holds no other
 * state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.AutoVerticalTextview;

public final class LayoutHomeLiveBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so the layout's top-level
   * element must be a FrameLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field, like every public view field below, is set only from bind after a successful
   * lookup, so none of them is null once the binding exists.
   */
  @NonNull
  public final LinearLayout QATagCL;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final AppCompatImageView aivVideoPlay;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final ShapeableImageView liveIv;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final AppCompatImageView liveStatus;

  @NonNull
  public final LinearLayout liveTagLL;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final ShapeableImageView qaIV;

  @NonNull
  public final TextView questionTv;

  /**
   * Typed as the project's AutoVerticalTextview. The element with id scrollText must be that class
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoVerticalTextview scrollText;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself only stores them.
   */
  private LayoutHomeLiveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout QATagCL,
      @NonNull AppCompatImageView actionBtn, @NonNull AppCompatImageView aivVideoPlay,
      @NonNull TextView answerTv, @NonNull AppCompatTextView atvLiveState,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout flState,
      @NonNull AppCompatImageView iv, @NonNull LottieAnimationView lavLiveState,
      @NonNull ShapeableImageView liveIv, @NonNull TextView liveName,
      @NonNull AppCompatImageView liveStatus, @NonNull LinearLayout liveTagLL,
      @NonNull LinearLayout llLiveState, @NonNull ShapeableImageView qaIV,
      @NonNull TextView questionTv, @NonNull AutoVerticalTextview scrollText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.QATagCL = QATagCL;
    this.actionBtn = actionBtn;
    this.aivVideoPlay = aivVideoPlay;
    this.answerTv = answerTv;
    this.atvLiveState = atvLiveState;
    this.bottomBar = bottomBar;
    this.flState = flState;
    this.iv = iv;
    this.lavLiveState = lavLiveState;
    this.liveIv = liveIv;
    this.liveName = liveName;
    this.liveStatus = liveStatus;
    this.liveTagLL = liveTagLL;
    this.llLiveState = llLiveState;
    this.qaIV = qaIV;
    this.questionTv = questionTv;
    this.scrollText = scrollText;
    this.title = title;
  }

  /**
   * Returns the layout's root. When inflate was called with attachToParent true, this is the same
   * view that was added to the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind needs the root. Passing parent still lets the
    // root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.layout_home_live, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root obtained elsewhere, such as a recycled item view, as long as it contains
   * all 18 required ids.
   */
  @NonNull
  public static LayoutHomeLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves the block with that id
    // still set. Views are checked in this fixed order and only the first missing one is reported;
    // for example, if both actionBtn and title are absent, the error names actionBtn.
    missingId: {
      id = R.id.QATagCL;
      LinearLayout QATagCL = ViewBindings.findChildViewById(rootView, id);
      if (QATagCL == null) {
        break missingId;
      }

      id = R.id.actionBtn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.aivVideoPlay;
      AppCompatImageView aivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (aivVideoPlay == null) {
        break missingId;
      }

      id = R.id.answerTv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.atvLiveState;
      AppCompatTextView atvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (atvLiveState == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.flState;
      FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lavLiveState;
      LottieAnimationView lavLiveState = ViewBindings.findChildViewById(rootView, id);
      if (lavLiveState == null) {
        break missingId;
      }

      id = R.id.liveIv;
      ShapeableImageView liveIv = ViewBindings.findChildViewById(rootView, id);
      if (liveIv == null) {
        break missingId;
      }

      id = R.id.liveName;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      AppCompatImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveTagLL;
      LinearLayout liveTagLL = ViewBindings.findChildViewById(rootView, id);
      if (liveTagLL == null) {
        break missingId;
      }

      id = R.id.llLiveState;
      LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.qaIV;
      ShapeableImageView qaIV = ViewBindings.findChildViewById(rootView, id);
      if (qaIV == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.scrollText;
      AutoVerticalTextview scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The cast requires the root passed in to be a
      // FrameLayout.
      return new LayoutHomeLiveBinding((FrameLayout) rootView, QATagCL, actionBtn, aivVideoPlay,
          answerTv, atvLiveState, bottomBar, flState, iv, lavLiveState, liveIv, liveName,
          liveStatus, liveTagLL, llLiveState, qaIV, questionTv, scrollText, title);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view shows up at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
