/*
 * Binds the views of the landscape-surface layout to typed fields so callers reach each child
 * without calling findViewById themselves. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up 24 required children in a fixed order and
 * aborts on the first one it cannot find. The root view itself is exposed twice, through getRoot
 * and through ctlPorSur, because it is taken directly from the root instead of being searched for
 * by id. The included product-explain section is wrapped in its own nested binding.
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

/**
 * Instances come only from bind, so every public field is non-null from construction on and never
 * reassigned; the object holds references to views that live in the inflated tree.
 */
public final class FragmentLandscapeSurfaceBinding implements ViewBinding {
    /**
     * Same object as ctlPorSur, since bind passes the cast root for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View VBottom;

    @NonNull
    public final View VTop;

    @NonNull
    public final TextView attention;

    /**
     * This is the root view, not a descendant looked up by id, so it has no missing-view check in
     * bind.
     */
    @NonNull
    public final ConstraintLayout ctlPorSur;

    @NonNull
    public final ConstraintLayout ctlUserInfoView;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final AppCompatImageView icBack;

    /**
     * A nested binding over the included layout; its children are reached through its own fields,
     * not through this class.
     */
    @NonNull
    public final IncludeLiveExplainProductBinding inExplain;

    @NonNull
    public final ImageView ivBuy;

    @NonNull
    public final ImageView ivCommentState;

    @NonNull
    public final ImageView ivDefinition;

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
     * Private so that bind's checks cannot be skipped; each argument is stored unchanged.
     */
    private FragmentLandscapeSurfaceBinding(@NonNull ConstraintLayout rootView, @NonNull View VBottom,
            @NonNull View VTop, @NonNull TextView attention, @NonNull ConstraintLayout ctlPorSur,
            @NonNull ConstraintLayout ctlUserInfoView, @NonNull FrameLayout flChat,
            @NonNull AppCompatImageView icBack, @NonNull IncludeLiveExplainProductBinding inExplain,
            @NonNull ImageView ivBuy, @NonNull ImageView ivCommentState, @NonNull ImageView ivDefinition,
            @NonNull AppCompatImageView ivFans, @NonNull ImageView ivLandScape, @NonNull ImageView ivLike,
            @NonNull ImageView ivPlayBack, @NonNull ImageView ivShare, @NonNull ImageView ivUserIcon,
            @NonNull LinearLayout llNotice, @NonNull LinearLayout llRedPack, @NonNull RollFlipView rfEnter,
            @NonNull RecyclerView rvChats, @NonNull TextView tvChat, @NonNull TextView tvLikeAmount,
            @NonNull AppCompatTextView tvNotice, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.VBottom = VBottom;
        this.VTop = VTop;
        this.attention = attention;
        this.ctlPorSur = ctlPorSur;
        this.ctlUserInfoView = ctlUserInfoView;
        this.flChat = flChat;
        this.icBack = icBack;
        this.inExplain = inExplain;
        this.ivBuy = ivBuy;
        this.ivCommentState = ivCommentState;
        this.ivDefinition = ivDefinition;
        this.ivFans = ivFans;
        this.ivLandScape = ivLandScape;
        this.ivLike = ivLike;
        this.ivPlayBack = ivPlayBack;
        this.ivShare = ivShare;
        this.ivUserIcon = ivUserIcon;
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
     * Narrows the View return type of the interface to ConstraintLayout, so callers can use
     * constraint APIs on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a parent and is left detached;
     * the caller must add it somewhere.
     */
    @NonNull
    public static FragmentLandscapeSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLandscapeSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so the call returns the
        // layout's own root rather than the parent; a non-null parent still supplies the layout
        // params.
        View root = inflater.inflate(R.layout.fragment_landscape_surface, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws instead of returning a partial binding, so a layout that lacks any required id fails
     * at bind time rather than at first use of the field.
     */
    @NonNull
    public static FragmentLandscapeSurfaceBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is reported in the exception below.
        int id;
        // id is set before each lookup, so a break leaves it holding the id that failed; for
        // example, if VBottom is found but VTop is not, the block exits with id equal to R.id.VTop
        // and later ids are never checked.
        missingId: {
            id = R.id.VBottom;
            View VBottom = ViewBindings.findChildViewById(rootView, id);
            if (VBottom == null) {
                break missingId;
            }

            id = R.id.VTop;
            View VTop = ViewBindings.findChildViewById(rootView, id);
            if (VTop == null) {
                break missingId;
            }

            id = R.id.attention;
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root is cast directly; a root
            // that is not a ConstraintLayout throws ClassCastException here.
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

            id = R.id.icBack;
            AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.inExplain;
            // Found as a plain View and handed to the nested bind, which applies its own checks
            // and can throw for a child missing inside the include.
            View inExplain = ViewBindings.findChildViewById(rootView, id);
            if (inExplain == null) {
                break missingId;
            }
            IncludeLiveExplainProductBinding binding_inExplain = IncludeLiveExplainProductBinding.bind(inExplain);

            id = R.id.ivBuy;
            ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
            if (ivBuy == null) {
                break missingId;
            }

            id = R.id.ivCommentState;
            ImageView ivCommentState = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentState == null) {
                break missingId;
            }

            id = R.id.ivDefinition;
            ImageView ivDefinition = ViewBindings.findChildViewById(rootView, id);
            if (ivDefinition == null) {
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
            // The lookup is generic, so the declared type decides the cast; a view with this id
            // but of another class throws ClassCastException rather than returning null.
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

            // The root is cast again for the rootView parameter, so getRoot and ctlPorSur return
            // the same object.
            return new FragmentLandscapeSurfaceBinding((ConstraintLayout) rootView, VBottom, VTop, attention,
                    ctlPorSur, ctlUserInfoView, flChat, icBack, binding_inExplain, ivBuy, ivCommentState, ivDefinition,
                    ivFans, ivLandScape, ivLike, ivPlayBack, ivShare, ivUserIcon, llNotice, llRedPack, rfEnter,
                    rvChats, tvChat, tvLikeAmount, tvNotice, tvUserName);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/name for
        // the message; an id unknown to the resources would throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
