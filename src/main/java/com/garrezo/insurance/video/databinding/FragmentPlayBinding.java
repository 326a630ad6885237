/*
 * Binds the views of the playback layout to typed fields. The inflate methods build the tree from
 * the layout resource and then delegate to bind, which looks up 15 required descendants in a fixed
 * order and throws on the first missing one, naming its id. The root is exposed only through
 * getRoot. Every field is a descendant found by id, including the custom video view and the
 * refresh container, and the lookup's generic cast gives each field its declared type.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.video.R;
import com.garrezo.insurance.video.live.ui.fg.video.PlayBackVideoView;

/**
 * Built only by bind, so each field is non-null and fixed for the life of the binding.
 */
public final class FragmentPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView attention;

    @NonNull
    public final AppCompatTextView atvLiveState;

    @NonNull
    public final DefaultRefreshLayout chatRL;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayoutCompat ctlAnchorInfoView;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final AppCompatImageView icBack;

    @NonNull
    public final ImageView ivAnchorIcon;

    @NonNull
    public final AppCompatImageView ivFans;

    @NonNull
    public final LinearLayout llLiveState;

    @NonNull
    public final ConstraintLayout llReplay;

    @NonNull
    public final RecyclerView rvChats;

    @NonNull
    public final PlayBackVideoView swipeVideoView;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so every instance has passed bind's checks; each argument is stored as is.
     */
    private FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attention,
            @NonNull AppCompatTextView atvLiveState, @NonNull DefaultRefreshLayout chatRL,
            @NonNull FrameLayout container, @NonNull LinearLayoutCompat ctlAnchorInfoView,
            @NonNull FrameLayout flChat, @NonNull AppCompatImageView icBack, @NonNull ImageView ivAnchorIcon,
            @NonNull AppCompatImageView ivFans, @NonNull LinearLayout llLiveState, @NonNull ConstraintLayout llReplay,
            @NonNull RecyclerView rvChats, @NonNull PlayBackVideoView swipeVideoView, @NonNull TextView tvAnchorName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.attention = attention;
        this.atvLiveState = atvLiveState;
        this.chatRL = chatRL;
        this.container = container;
        this.ctlAnchorInfoView = ctlAnchorInfoView;
        this.flChat = flChat;
        this.icBack = icBack;
        this.ivAnchorIcon = ivAnchorIcon;
        this.ivFans = ivFans;
        this.llLiveState = llLiveState;
        this.llReplay = llReplay;
        this.rvChats = rvChats;
        this.swipeVideoView = swipeVideoView;
        this.tvAnchorName = tvAnchorName;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers need no cast to use the root's layout
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent-derived layout params and stays
     * unattached.
     */
    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root and not the parent; the
        // parent is used only for layout params.
        View root = inflater.inflate(R.layout.fragment_play, parent, false);
        // Attaching needs a non-null parent; with a null one, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the landscape binding, no field is the root itself; the root appears only through
     * rootView and getRoot.
     */
    @NonNull
    public static FragmentPlayBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is reported in the exception below.
        int id;
        // Because id is assigned before every lookup, a break reports the first missing view in
        // this order; for example, if only tvTitle is absent, the 14 earlier lookups succeed and
        // id ends as R.id.tvTitle.
        missingId: {
            id = R.id.attention;
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.atvLiveState;
            AppCompatTextView atvLiveState = ViewBindings.findChildViewById(rootView, id);
            if (atvLiveState == null) {
                break missingId;
            }

            id = R.id.chatRL;
            DefaultRefreshLayout chatRL = ViewBindings.findChildViewById(rootView, id);
            if (chatRL == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ctlAnchorInfoView;
            LinearLayoutCompat ctlAnchorInfoView = ViewBindings.findChildViewById(rootView, id);
            if (ctlAnchorInfoView == null) {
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

            id = R.id.ivAnchorIcon;
            ImageView ivAnchorIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorIcon == null) {
                break missingId;
            }

            id = R.id.ivFans;
            AppCompatImageView ivFans = ViewBindings.findChildViewById(rootView, id);
            if (ivFans == null) {
                break missingId;
            }

            id = R.id.llLiveState;
            LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
            if (llLiveState == null) {
                break missingId;
            }

            id = R.id.llReplay;
            ConstraintLayout llReplay = ViewBindings.findChildViewById(rootView, id);
            if (llReplay == null) {
                break missingId;
            }

            id = R.id.rvChats;
            RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
            if (rvChats == null) {
                break missingId;
            }

            id = R.id.swipeVideoView;
            // The declared custom type drives the generic cast, so a view with this id but another
            // class throws ClassCastException here rather than breaking out.
            PlayBackVideoView swipeVideoView = ViewBindings.findChildViewById(rootView, id);
            if (swipeVideoView == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout root is
            // of another class.
            return new FragmentPlayBinding((ConstraintLayout) rootView, attention, atvLiveState, chatRL, container,
                    ctlAnchorInfoView, flChat, icBack, ivAnchorIcon, ivFans, llLiveState, llReplay, rvChats,
                    swipeVideoView, tvAnchorName, tvTitle);
        }
        // The full resource name, of the form package:id/name, is what appears in the exception
        // text; the thrown type is NullPointerException, not a layout-specific exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
