/*
 * Holds typed references to the views of the dynamic screen layout, whose root is a
 * DefaultRefreshLayout. inflate inflates the layout and forwards the root to bind. bind resolves
 * each required child by id in a fixed order and builds the instance only when every lookup
 * succeeds, otherwise it throws naming the first missing id. The view found under inViewEmpty is
 * handed to ViewOrderEmptyBinding.bind, so its own children come through that nested binding
 * rather than through fields here. The root is stored twice, as the private rootView and the
 * public dynamicRefresh.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final DefaultRefreshLayout rootView;

  @NonNull
  public final ViewPager2 NSVPContainer;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View Vbg;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collLayout;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final AppCompatImageView dynamicHeadAuthor;

  @NonNull
  public final FrameLayout dynamicHeadContent;

  @NonNull
  public final AppCompatTextView dynamicHeadDes;

  @NonNull
  public final AppCompatImageView dynamicHeadImage;

  @NonNull
  public final AppCompatTextView dynamicHeadName;

  @NonNull
  public final AppCompatTextView dynamicHeadTeacher;

  @NonNull
  public final MagicIndicator dynamicMg;

  /**
   * Not looked up by id. bind fills it with the layout root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final DefaultRefreshLayout dynamicRefresh;

  @NonNull
  public final SafeArea dynamicSafe;

  /**
   * A separate required view from dynamicSafe with its own id. A missing one breaks out of bind
   * just like any other view.
   */
  @NonNull
  public final SafeArea dynamicSafe1;

  @NonNull
  public final LinearLayoutCompat empty;

  @NonNull
  public final AppCompatImageView icBack;

  /**
   * Looked up under its own id, separate from icBack, and equally required by bind.
   */
  @NonNull
  public final AppCompatImageView icBack1;

  /**
   * A nested binding rather than a view. It is built by ViewOrderEmptyBinding.bind from the view
   * found under id inViewEmpty.
   */
  @NonNull
  public final ViewOrderEmptyBinding inViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under its own id, separate from toolbar, and equally required by bind.
   */
  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityDynamicBinding(@NonNull DefaultRefreshLayout rootView,
      @NonNull ViewPager2 NSVPContainer, @NonNull View Vbg, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull CoordinatorLayout content,
      @NonNull AppCompatImageView dynamicHeadAuthor, @NonNull FrameLayout dynamicHeadContent,
      @NonNull AppCompatTextView dynamicHeadDes, @NonNull AppCompatImageView dynamicHeadImage,
      @NonNull AppCompatTextView dynamicHeadName, @NonNull AppCompatTextView dynamicHeadTeacher,
      @NonNull MagicIndicator dynamicMg, @NonNull DefaultRefreshLayout dynamicRefresh,
      @NonNull SafeArea dynamicSafe, @NonNull SafeArea dynamicSafe1, @NonNull LinearLayoutCompat empty,
      @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView icBack1,
      @NonNull ViewOrderEmptyBinding inViewEmpty, @NonNull Toolbar toolbar, @NonNull Toolbar toolbar1,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.NSVPContainer = NSVPContainer;
    this.Vbg = Vbg;
    this.appBarLayout = appBarLayout;
    this.collLayout = collLayout;
    this.content = content;
    this.dynamicHeadAuthor = dynamicHeadAuthor;
    this.dynamicHeadContent = dynamicHeadContent;
    this.dynamicHeadDes = dynamicHeadDes;
    this.dynamicHeadImage = dynamicHeadImage;
    this.dynamicHeadName = dynamicHeadName;
    this.dynamicHeadTeacher = dynamicHeadTeacher;
    this.dynamicMg = dynamicMg;
    this.dynamicRefresh = dynamicRefresh;
    this.dynamicSafe = dynamicSafe;
    this.dynamicSafe1 = dynamicSafe1;
    this.empty = empty;
    this.icBack = icBack;
    this.icBack1 = icBack1;
    this.inViewEmpty = inViewEmpty;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public DefaultRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and passes parent only so layout params come from it. The
    // manual addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The throw after the block reads it to name the first
    // missing view.
    int id;
    // Any null lookup breaks out of this block to the throw. The constructor runs only when every
    // lookup before it succeeded.
    missingId: {
      id = R.id.NSVPContainer;
      // The result type is inferred from this local, so a view of another class under this id
      // fails with ClassCastException on assignment rather than returning null.
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collLayout;
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dynamicHeadAuthor;
      AppCompatImageView dynamicHeadAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadAuthor == null) {
        break missingId;
      }

      id = R.id.dynamicHeadContent;
      FrameLayout dynamicHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadContent == null) {
        break missingId;
      }

      id = R.id.dynamicHeadDes;
      AppCompatTextView dynamicHeadDes = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadDes == null) {
        break missingId;
      }

      id = R.id.dynamicHeadImage;
      AppCompatImageView dynamicHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadImage == null) {
        break missingId;
      }

      id = R.id.dynamicHeadName;
      AppCompatTextView dynamicHeadName = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadName == null) {
        break missingId;
      }

      id = R.id.dynamicHeadTeacher;
      AppCompatTextView dynamicHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeadTeacher == null) {
        break missingId;
      }

      id = R.id.dynamicMg;
      MagicIndicator dynamicMg = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMg == null) {
        break missingId;
      }

      // The root is cast rather than looked up and throws ClassCastException if it is not a
      // DefaultRefreshLayout. id still holds the previous id here, but it is only read after a
      // break.
      DefaultRefreshLayout dynamicRefresh = (DefaultRefreshLayout) rootView;

      id = R.id.dynamicSafe;
      SafeArea dynamicSafe = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSafe == null) {
        break missingId;
      }

      id = R.id.dynamicSafe1;
      SafeArea dynamicSafe1 = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSafe1 == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayoutCompat empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icBack1;
      AppCompatImageView icBack1 = ViewBindings.findChildViewById(rootView, id);
      if (icBack1 == null) {
        break missingId;
      }

      id = R.id.inViewEmpty;
      // Looked up as a plain View, because its children are resolved by ViewOrderEmptyBinding.bind
      // below.
      View inViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inViewEmpty == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind always gets a non-null view. Nothing here
      // catches what it raises, so any exception from it leaves this method unchanged.
      ViewOrderEmptyBinding binding_inViewEmpty = ViewOrderEmptyBinding.bind(inViewEmpty);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast root goes into rootView, and dynamicRefresh holds that same object. The nested
      // binding, not the raw view, fills the inViewEmpty slot.
      return new ActivityDynamicBinding((DefaultRefreshLayout) rootView, NSVPContainer, Vbg,
          appBarLayout, collLayout, content, dynamicHeadAuthor, dynamicHeadContent, dynamicHeadDes,
          dynamicHeadImage, dynamicHeadName, dynamicHeadTeacher, dynamicMg, dynamicRefresh,
          dynamicSafe, dynamicSafe1, empty, icBack, icBack1, binding_inViewEmpty, toolbar, toolbar1,
          tvToolbarTitle);
    }
    // Reached only after a break. getResourceName expands the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
