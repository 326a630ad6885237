/*
 * Holds typed references to the views of the course detail layout, giving callers direct field
 * access instead of repeated lookups. inflate inflates the layout and passes its root to bind, and
 * bind may also be called on a view inflated elsewhere. bind resolves each required child by id in
 * a fixed order and calls the private constructor only when all are found. The first missing one
 * makes it throw an exception naming that id. The layout root is not looked up: it is cast once
 * and stored in two fields.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root here and to the public rootView field, so
   * both always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final AppCompatImageView consultBtn;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * The same object as rootView_ and getRoot(). bind does not look this up by id but reuses the
   * root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityCourseDetailBinding(@NonNull ConstraintLayout rootView_,
          @NonNull ShapeableImageView avatar, @NonNull AppCompatImageView bgIv,
          @NonNull CoordinatorLayout cl, @NonNull AppCompatImageView consultBtn,
          @NonNull LinearLayoutCompat container, @NonNull ConstraintLayout content,
          @NonNull AppCompatImageView icBack, @NonNull TextView intro, @NonNull ShapeableImageView iv,
          @NonNull TextView name, @NonNull TextView playCountTv, @NonNull DefaultRefreshLayout refreshLayout,
          @NonNull ConstraintLayout rootView, @NonNull RecyclerView rv, @NonNull SafeArea safe,
          @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView_ = rootView_;
    this.avatar = avatar;
    this.bgIv = bgIv;
    this.cl = cl;
    this.consultBtn = consultBtn;
    this.container = container;
    this.content = content;
    this.icBack = icBack;
    this.intro = intro;
    this.iv = iv;
    this.name = name;
    this.playCountTv = playCountTv;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rv = rv;
    this.safe = safe;
    this.title = title;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is requested, using parent only for layout
    // params. The manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the error after a break reports the view that
    // was actually absent.
    int id;
    // Every null lookup breaks to the code after this block. The constructor is reached only if
    // every required view was found.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null when no view with this id is found under the root. Its
      // result type is taken from this local, so a view of a different class fails with
      // ClassCastException on assignment.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cl;
      CoordinatorLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.consultBtn;
      AppCompatImageView consultBtn = ViewBindings.findChildViewById(rootView, id);
      if (consultBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException. Because the cast sits after the refreshLayout lookup, an earlier
      // missing view is still reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // rootView_ is passed twice, filling both the private root field and the public rootView
      // field.
      return new ActivityCourseDetailBinding(rootView_, avatar, bgIv, cl, consultBtn, container,
          content, icBack, intro, iv, name, playCountTv, refreshLayout, rootView_, rv, safe, title,
          toolbar, tvToolbarTitle);
    }
    // Only reached through a break. getResourceName expands the numeric id into its
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
