/*
 * Binds the views of the playback-list layout, whose root is a FrameLayout, to typed fields. The
 * inflate methods build the tree and then call bind, which checks five required descendants in
 * order and throws naming the first missing id. The empty-state section is wrapped in its own
 * binding, whose bind also runs its own checks.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;
import com.garrezo.insurance.common.databinding.WidgetEmptyViewNoSwipeBinding;
import com.garrezo.insurance.video.R;

/**
 * Only bind creates instances, so all five public fields are non-null once built.
 */
public final class FragmentPlayListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView atvTitle;

    /**
     * A nested binding; the empty view's children are reached through its fields.
     */
    @NonNull
    public final WidgetEmptyViewNoSwipeBinding llEmpty;

    @NonNull
    public final LinearLayoutCompat playBackContent;

    @NonNull
    public final DefaultRefreshLayout playBackRefreshLayout;

    @NonNull
    public final RecyclerView playBackRv;

    private FragmentPlayListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView atvTitle,
            @NonNull WidgetEmptyViewNoSwipeBinding llEmpty, @NonNull LinearLayoutCompat playBackContent,
            @NonNull DefaultRefreshLayout playBackRefreshLayout, @NonNull RecyclerView playBackRv) {
        this.rootView = rootView;
        this.atvTitle = atvTitle;
        this.llEmpty = llEmpty;
        this.playBackContent = playBackContent;
        this.playBackRefreshLayout = playBackRefreshLayout;
        this.playBackRv = playBackRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses false for attachToRoot so the returned view is the layout root; attaching, when
        // asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayListBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.atvTitle;
            AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
            if (atvTitle == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            // Found as a plain View, then wrapped by the nested bind, which can itself throw if a
            // child inside the include is missing.
            View llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }
            WidgetEmptyViewNoSwipeBinding binding_llEmpty = WidgetEmptyViewNoSwipeBinding.bind(llEmpty);

            id = R.id.playBackContent;
            LinearLayoutCompat playBackContent = ViewBindings.findChildViewById(rootView, id);
            if (playBackContent == null) {
                break missingId;
            }

            id = R.id.playBackRefreshLayout;
            DefaultRefreshLayout playBackRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (playBackRefreshLayout == null) {
                break missingId;
            }

            id = R.id.playBackRv;
            RecyclerView playBackRv = ViewBindings.findChildViewById(rootView, id);
            if (playBackRv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new FragmentPlayListBinding((FrameLayout) rootView, atvTitle, binding_llEmpty, playBackContent,
                    playBackRefreshLayout, playBackRv);
        }
        // id still holds the lookup that broke out, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
