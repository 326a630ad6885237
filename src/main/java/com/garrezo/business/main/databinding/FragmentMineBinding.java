/*
 * Inflates fragment_mine, or wraps a view that is already inflated, and finds twenty-two
 * descendant views by id to fill public final fields; the ConstraintLayout root is reached through
 * getRoot. The inflate overloads only create the view and may attach it. bind does every lookup in
 * a fixed order inside a labeled block, so the first view it cannot find jumps straight to a
 * NullPointerException naming it. The constructor runs only after all lookups succeed, so a
 * binding that exists has every field set.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private root given out by getRoot. bind fills it by casting the incoming view to
   * ConstraintLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView atvIMNoticeNum;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final AppCompatImageView bottom;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView customerServiceIv;

  @NonNull
  public final TextView myRightsLabel;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat rightsLL;

  /**
   * Not the binding root: this is a FrameLayout descendant found under R.id.rootView, while
   * getRoot returns the ConstraintLayout held in rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Declared as the project's SafeArea, so the view under R.id.setting must be a SafeArea or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final SafeArea setting;

  @NonNull
  public final AppCompatImageView settingIv;

  @NonNull
  public final TextView switchServiceBtn;

  @NonNull
  public final AppCompatImageView tagIv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final ShapeableImageView vipBg;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final ConstraintLayout vipSection;

  /**
   * Private, so instances come only from bind, which passes in views it has already found; a
   * partly filled binding cannot be built from outside.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView atvIMNoticeNum, @NonNull ShapeableImageView avatarIv,
      @NonNull AppCompatImageView bottom, @NonNull ConstraintLayout clLogin,
      @NonNull TextView coinTv, @NonNull LinearLayout container,
      @NonNull AppCompatImageView customerServiceIv, @NonNull TextView myRightsLabel,
      @NonNull TextView nameTv, @NonNull ProgressBar progressBar,
      @NonNull DefaultRefreshLayout refreshLayout, @NonNull LinearLayoutCompat rightsLL,
      @NonNull FrameLayout rootView, @NonNull HorizontalScrollView scrollView,
      @NonNull SafeArea setting, @NonNull AppCompatImageView settingIv,
      @NonNull TextView switchServiceBtn, @NonNull AppCompatImageView tagIv,
      @NonNull TextView tagTv, @NonNull ShapeableImageView vipBg, @NonNull TextView vipName,
      @NonNull ConstraintLayout vipSection) {
    this.rootView_ = rootView_;
    this.atvIMNoticeNum = atvIMNoticeNum;
    this.avatarIv = avatarIv;
    this.bottom = bottom;
    this.clLogin = clLogin;
    this.coinTv = coinTv;
    this.container = container;
    this.customerServiceIv = customerServiceIv;
    this.myRightsLabel = myRightsLabel;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.rightsLL = rightsLL;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.setting = setting;
    this.settingIv = settingIv;
    this.switchServiceBtn = switchServiceBtn;
    this.tagIv = tagIv;
    this.tagTv = tagTv;
    this.vipBg = vipBg;
    this.vipName = vipName;
    this.vipSection = vipSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller must place it in a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself. With
    // attachment the call would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Lookups stop at the first miss. For example, if atvIMNoticeNum through progressBar are
    // present but refreshLayout is absent, ten lookups succeed, the eleventh breaks with id equal
    // to R.id.refreshLayout, and the eleven after it never run.
    missingId: {
      id = R.id.atvIMNoticeNum;
      AppCompatTextView atvIMNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottom;
      AppCompatImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.coinTv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customerServiceIv;
      AppCompatImageView customerServiceIv = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIv == null) {
        break missingId;
      }

      id = R.id.myRightsLabel;
      TextView myRightsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myRightsLabel == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rightsLL;
      LinearLayoutCompat rightsLL = ViewBindings.findChildViewById(rootView, id);
      if (rightsLL == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because rootView is this method's parameter, the layout root.
      FrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting;
      SafeArea setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingIv;
      AppCompatImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.switchServiceBtn;
      TextView switchServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchServiceBtn == null) {
        break missingId;
      }

      id = R.id.tagIv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.vipBg;
      ShapeableImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vipSection;
      ConstraintLayout vipSection = ViewBindings.findChildViewById(rootView, id);
      if (vipSection == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // coinTv and nameTv, would still compile but would bind the wrong views.
      return new FragmentMineBinding((ConstraintLayout) rootView, atvIMNoticeNum, avatarIv, bottom,
          clLogin, coinTv, container, customerServiceIv, myRightsLabel, nameTv, progressBar,
          refreshLayout, rightsLL, rootView1, scrollView, setting, settingIv, switchServiceBtn,
          tagIv, tagTv, vipBg, vipName, vipSection);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and so from both inflate overloads, after the view was created; with
    // attachToParent true the view has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
