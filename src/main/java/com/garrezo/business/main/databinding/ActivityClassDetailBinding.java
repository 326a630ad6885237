/*
 * Gives typed access to every view in the activity_class_detail layout without repeated ID
 * lookups. Callers get an instance only through inflate or bind. inflate builds the view tree and
 * passes its root to bind. bind finds each required child by ID and then either calls the private
 * constructor with all of them or throws, naming the first one that is absent. The root view fills
 * two fields: the private one that getRoot returns and the public rootView field. It must be a
 * ConstraintLayout. All fields are final and set once, so an instance always reflects the tree it
 * was bound from.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;

public final class ActivityClassDetailBinding implements ViewBinding {
  /**
   * This is the view handed to bind, read through getRoot. It is the same object as the public
   * rootView field below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView dspTv;

  @NonNull
  public final View gap;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final AppCompatImageView popularizIv;

  @NonNull
  public final ConstraintLayout priceCL;

  @NonNull
  public final TextView priceTv;

  /**
   * This field is not looked up by ID. bind fills it with the cast root, so it and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null lookup before calling it.
   */
  private ActivityClassDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ShapeableImageView avatarIv, @NonNull ConstraintLayout bottomBar,
      @NonNull TextView buyTv, @NonNull TextView dspTv, @NonNull View gap,
      @NonNull AppCompatImageView icBack, @NonNull TextView name,
      @NonNull TextView originalPriceTv, @NonNull AppCompatImageView popularizIv,
      @NonNull ConstraintLayout priceCL, @NonNull TextView priceTv, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull SafeArea safe, @NonNull LinearLayout tabContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView_ = rootView_;
    this.avatarIv = avatarIv;
    this.bottomBar = bottomBar;
    this.buyTv = buyTv;
    this.dspTv = dspTv;
    this.gap = gap;
    this.icBack = icBack;
    this.name = name;
    this.originalPriceTv = originalPriceTv;
    this.popularizIv = popularizIv;
    this.priceCL = priceCL;
    this.priceTv = priceTv;
    this.rootView = rootView;
    this.rv = rv;
    this.safe = safe;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attaching, for callers that will place the root themselves.
   */
  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, and attaching is done by hand below.
    // This way the inflated view is the layout's own root and not parent, which is what
    // LayoutInflater returns when it attaches. Passing parent still lets the inflater build layout
    // params for the root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClassDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each branch sets id before its lookup, so after a break id names the view that came back
    // null. For example, if avatarIv and bottomBar are found but buyTv is not, the block exits
    // with id equal to R.id.buyTv, and that name goes into the message.
    missingId: {
      id = R.id.avatarIv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buyTv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.dspTv;
      TextView dspTv = ViewBindings.findChildViewById(rootView, id);
      if (dspTv == null) {
        break missingId;
      }

      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.popularizIv;
      AppCompatImageView popularizIv = ViewBindings.findChildViewById(rootView, id);
      if (popularizIv == null) {
        break missingId;
      }

      id = R.id.priceCL;
      ConstraintLayout priceCL = ViewBindings.findChildViewById(rootView, id);
      if (priceCL == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The cast happens mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only once the first eleven lookups have succeeded. A missing
      // view among those eleven still produces the NullPointerException.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // rootViewLayout is passed twice, filling both rootView_ and rootView. This is the only exit
      // that does not throw.
      return new ActivityClassDetailBinding(rootViewLayout, avatarIv, bottomBar,
          buyTv, dspTv, gap, icBack, name, originalPriceTv, popularizIv, priceCL, priceTv,
          rootViewLayout, rv, safe, tabContainer, toolbar, tvToolbarTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
