/*
 * Binds the fragment_home_child layout, whose root is a NestedScrollView, to 19 views found
 * beneath it. These include two CardView sections, four numbered defend images, three service
 * labels and a SelfAdaptionViewPager. Either inflate overload loads the layout and passes its root
 * to bind. bind keeps the current id in one variable while it looks up each view in a fixed order,
 * and only when every lookup succeeds does it cast the root and call the private constructor.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers receive all
 * fields set or no binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SelfAdaptionViewPager;

/**
 * The constructor is private, so every instance passes through bind and its null checks.
 */
public final class FragmentHomeChildBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * attackSection and defendSection are both CardView fields found under separate ids, so code
   * that changes one section does not touch the other.
   */
  @NonNull
  public final CardView attackSection;

  @NonNull
  public final ConstraintLayout attackServiceContainer;

  @NonNull
  public final LinearLayout attackServiceLL;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * The four defendImg fields are looked up in numeric order; if defendImg2 and defendImg3 are
   * both absent, the reported id is defendImg2.
   */
  @NonNull
  public final AppCompatImageView defendImg1;

  @NonNull
  public final AppCompatImageView defendImg2;

  @NonNull
  public final AppCompatImageView defendImg3;

  @NonNull
  public final AppCompatImageView defendImg4;

  @NonNull
  public final LinearLayout defendLLServiceLL;

  @NonNull
  public final CardView defendSection;

  @NonNull
  public final ConstraintLayout defendServiceContainer;

  @NonNull
  public final LinearLayout dynamicGroupLL;

  /**
   * redTag1 and redTag2 are typed as plain View, so the layout may declare any view class under
   * those ids.
   */
  @NonNull
  public final View redTag1;

  @NonNull
  public final View redTag2;

  @NonNull
  public final LinearLayout serviceEntranceLL;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final TextView serviceLabel1;

  @NonNull
  public final TextView serviceLabel2;

  /**
   * Declared as SelfAdaptionViewPager, so the layout must use that class under id vipVp or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelfAdaptionViewPager vipVp;

  private FragmentHomeChildBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView attackSection, @NonNull ConstraintLayout attackServiceContainer,
      @NonNull LinearLayout attackServiceLL, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatImageView defendImg1, @NonNull AppCompatImageView defendImg2,
      @NonNull AppCompatImageView defendImg3, @NonNull AppCompatImageView defendImg4,
      @NonNull LinearLayout defendLLServiceLL, @NonNull CardView defendSection,
      @NonNull ConstraintLayout defendServiceContainer, @NonNull LinearLayout dynamicGroupLL,
      @NonNull View redTag1, @NonNull View redTag2, @NonNull LinearLayout serviceEntranceLL,
      @NonNull TextView serviceLabel, @NonNull TextView serviceLabel1,
      @NonNull TextView serviceLabel2, @NonNull SelfAdaptionViewPager vipVp) {
    this.rootView = rootView;
    this.attackSection = attackSection;
    this.attackServiceContainer = attackServiceContainer;
    this.attackServiceLL = attackServiceLL;
    this.closeIv = closeIv;
    this.defendImg1 = defendImg1;
    this.defendImg2 = defendImg2;
    this.defendImg3 = defendImg3;
    this.defendImg4 = defendImg4;
    this.defendLLServiceLL = defendLLServiceLL;
    this.defendSection = defendSection;
    this.defendServiceContainer = defendServiceContainer;
    this.dynamicGroupLL = dynamicGroupLL;
    this.redTag1 = redTag1;
    this.redTag2 = redTag2;
    this.serviceEntranceLL = serviceEntranceLL;
    this.serviceLabel = serviceLabel;
    this.serviceLabel1 = serviceLabel1;
    this.serviceLabel2 = serviceLabel2;
    this.vipVp = vipVp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the next step, so inflate
    // returns the inflated root and bind receives it.
    View root = inflater.inflate(R.layout.fragment_home_child, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Assigning id before each lookup means a break leaves id set to the failing lookup; the
    // return inside this block is the only path that skips the throw.
    missingId: {
      // This order, not the layout order, decides which id appears in the message: if
      // attackSection and vipVp are both absent, attackSection is reported.
      id = R.id.attackSection;
      CardView attackSection = ViewBindings.findChildViewById(rootView, id);
      if (attackSection == null) {
        break missingId;
      }

      id = R.id.attackServiceContainer;
      ConstraintLayout attackServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (attackServiceContainer == null) {
        break missingId;
      }

      id = R.id.attackServiceLL;
      LinearLayout attackServiceLL = ViewBindings.findChildViewById(rootView, id);
      if (attackServiceLL == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.defendImg1;
      AppCompatImageView defendImg1 = ViewBindings.findChildViewById(rootView, id);
      if (defendImg1 == null) {
        break missingId;
      }

      id = R.id.defendImg2;
      AppCompatImageView defendImg2 = ViewBindings.findChildViewById(rootView, id);
      if (defendImg2 == null) {
        break missingId;
      }

      id = R.id.defendImg3;
      AppCompatImageView defendImg3 = ViewBindings.findChildViewById(rootView, id);
      if (defendImg3 == null) {
        break missingId;
      }

      id = R.id.defendImg4;
      AppCompatImageView defendImg4 = ViewBindings.findChildViewById(rootView, id);
      if (defendImg4 == null) {
        break missingId;
      }

      id = R.id.defendLLServiceLL;
      LinearLayout defendLLServiceLL = ViewBindings.findChildViewById(rootView, id);
      if (defendLLServiceLL == null) {
        break missingId;
      }

      id = R.id.defendSection;
      CardView defendSection = ViewBindings.findChildViewById(rootView, id);
      if (defendSection == null) {
        break missingId;
      }

      id = R.id.defendServiceContainer;
      ConstraintLayout defendServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (defendServiceContainer == null) {
        break missingId;
      }

      id = R.id.dynamicGroupLL;
      LinearLayout dynamicGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicGroupLL == null) {
        break missingId;
      }

      id = R.id.redTag1;
      View redTag1 = ViewBindings.findChildViewById(rootView, id);
      if (redTag1 == null) {
        break missingId;
      }

      id = R.id.redTag2;
      View redTag2 = ViewBindings.findChildViewById(rootView, id);
      if (redTag2 == null) {
        break missingId;
      }

      id = R.id.serviceEntranceLL;
      LinearLayout serviceEntranceLL = ViewBindings.findChildViewById(rootView, id);
      if (serviceEntranceLL == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.serviceLabel1;
      TextView serviceLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel1 == null) {
        break missingId;
      }

      id = R.id.serviceLabel2;
      TextView serviceLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel2 == null) {
        break missingId;
      }

      id = R.id.vipVp;
      // findChildViewById is generic, so the class check for SelfAdaptionViewPager happens at this
      // assignment and a view of another class fails with ClassCastException.
      SelfAdaptionViewPager vipVp = ViewBindings.findChildViewById(rootView, id);
      if (vipVp == null) {
        break missingId;
      }

      // The root is cast only after all 19 lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new FragmentHomeChildBinding((NestedScrollView) rootView, attackSection,
          attackServiceContainer, attackServiceLL, closeIv, defendImg1, defendImg2, defendImg3,
          defendImg4, defendLLServiceLL, defendSection, defendServiceContainer, dynamicGroupLL,
          redTag1, redTag2, serviceEntranceLL, serviceLabel, serviceLabel1, serviceLabel2, vipVp);
    }
    // getResourceName yields package:id/entry, so a missing vipVp produces a message ending in
    // "id/vipVp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
