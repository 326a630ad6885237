/*
 * Holds typed references to the views of the fragment_portrait_surface layout so callers reach
 * them as fields rather than through repeated lookups. Both inflate overloads end in bind, and
 * callers with an already inflated tree can call bind directly. bind looks up each required child
 * by id, stops at the first absent one, and only then calls the private constructor. The inExplain
 * field is a nested binding, built by handing the matching subtree to
 * IncludeLiveExplainProductBinding.bind.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.live.ui.view.RollFlipView;
import com.garrezo.insurance.video.live.ui.view.heart.ThumbLikeView;

public final class FragmentPortraitSurfaceBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; it is the same object as ctlPorSur, because bind passes
   * rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final ConstraintLayout ctlPorSur;

  @NonNull
  public final ConstraintLayout ctlUserInfoView;

  @NonNull
  public final FrameLayout flChat;

  /**
   * A nested binding rather than a view, so its children are reached through it, e.g.
   * inExplain.tvProductName.
   */
  @NonNull
  public final IncludeLiveExplainProductBinding inExplain;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final AppCompatImageView ivFans;

  @NonNull
  public final ImageView ivLandScape;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ThumbLikeView likeView;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llRedPack;

  @NonNull
  public final RollFlipView rfEnter;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvLikeAmount;

  @NonNull
  public final AppCompatTextView tvNotice;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; it only stores references.
   */
  private FragmentPortraitSurfaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attention, @NonNull ConstraintLayout ctlPorSur,
      @NonNull ConstraintLayout ctlUserInfoView, @NonNull FrameLayout flChat,
      @NonNull IncludeLiveExplainProductBinding inExplain, @NonNull ImageView ivBuy,
      @NonNull AppCompatImageView ivFans, @NonNull ImageView ivLandScape, @NonNull ImageView ivLike,
      @NonNull ImageView ivPlayBack, @NonNull ImageView ivShare, @NonNull ImageView ivUserIcon,
      @NonNull ThumbLikeView likeView, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llRedPack, @NonNull RollFlipView rfEnter, @NonNull RecyclerView rvChats,
      @NonNull TextView tvChat, @NonNull TextView tvLikeAmount, @NonNull AppCompatTextView tvNotice,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.attention = attention;
    this.ctlPorSur = ctlPorSur;
    this.ctlUserInfoView = ctlUserInfoView;
    this.flChat = flChat;
    this.inExplain = inExplain;
    this.ivBuy = ivBuy;
    this.ivFans = ivFans;
    this.ivLandScape = ivLandScape;
    this.ivLike = ivLike;
    this.ivPlayBack = ivPlayBack;
    this.ivShare = ivShare;
    this.ivUserIcon = ivUserIcon;
    this.likeView = likeView;
    this.llNotice = llNotice;
    this.llRedPack = llRedPack;
    this.rfEnter = rfEnter;
    this.rvChats = rvChats;
    this.tvChat = tvChat;
    this.tvLikeAmount = tvLikeAmount;
    this.tvNotice = tvNotice;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns ConstraintLayout instead of View, so callers can use layout-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from a container and is not attached; the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static FragmentPortraitSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: the parent only supplies
    // LayoutParams, and attaching happens below, so bind gets the inflated root rather than the
    // parent that a true flag would return.
    View root = inflater.inflate(R.layout.fragment_portrait_surface, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static FragmentPortraitSurfaceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.attention;
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      // Cast rather than looked up because ctlPorSur is the root itself; findChildViewById
      // searches only below rootView.
      ConstraintLayout ctlPorSur = (ConstraintLayout) rootView;

      id = R.id.ctlUserInfoView;
      ConstraintLayout ctlUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ctlUserInfoView == null) {
        break missingId;
      }

      id = R.id.flChat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.inExplain;
      // Found as a plain View and passed whole to the nested binding, whose bind casts it to
      // ConstraintLayout and searches its children.
      View inExplain = ViewBindings.findChildViewById(rootView, id);
      if (inExplain == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming an id from the nested layout, e.g. tvButton,
      // so a missing-view error may come from here.
      IncludeLiveExplainProductBinding binding_inExplain = IncludeLiveExplainProductBinding.bind(inExplain);

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivFans;
      AppCompatImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ivLandScape;
      ImageView ivLandScape = ViewBindings.findChildViewById(rootView, id);
      if (ivLandScape == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlayBack;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.likeView;
      ThumbLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llRedPack;
      LinearLayout llRedPack = ViewBindings.findChildViewById(rootView, id);
      if (llRedPack == null) {
        break missingId;
      }

      id = R.id.rfEnter;
      RollFlipView rfEnter = ViewBindings.findChildViewById(rootView, id);
      if (rfEnter == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvLikeAmount;
      TextView tvLikeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeAmount == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ctlPorSur.
      return new FragmentPortraitSurfaceBinding((ConstraintLayout) rootView, attention, ctlPorSur,
          ctlUserInfoView, flChat, binding_inExplain, ivBuy, ivFans, ivLandScape, ivLike, ivPlayBack,
          ivShare, ivUserIcon, likeView, llNotice, llRedPack, rfEnter, rvChats, tvChat, tvLikeAmount,
          tvNotice, tvUserName);
    }
    // getResourceName yields a package:type/entry string, so a missing llRedPack gives a message
    // ending in id/llRedPack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
