/*
 * Wraps one row view for a RecyclerView and finds its child views by id, caching each lookup so
 * later calls skip findViewById. Every setter goes through getView and returns the holder so calls
 * can be chained. The resource-based setters resolve strings and colours from the row's own
 * context.
 */
package com.sina.licaishi.mock_trade.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of MultiItemTypeAdapter: the inflated row and its views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static BaseViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflates with the parent to get layout params but without attaching, since RecyclerView
        // attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public static BaseViewHolder createViewHolder(Context context, View itemView) {
        return new BaseViewHolder(itemView);
    }

    public Context getContext() {
        return mConvertView.getContext();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the row gives null, and because null is also what a cache miss
        // looks like, that id is searched again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view class fails with ClassCastException
        // at the caller's assignment.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, int stringRes) {
        return setText(viewId, getContext().getString(stringRes));
    }

    /** The string resource formatted with the value, read as HTML. */
    public BaseViewHolder setHtmlText(int viewId, int stringRes, Object value) {
        return setText(viewId, Html.fromHtml(getContext().getString(stringRes, value)));
    }

    public BaseViewHolder setTextColor(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // colorRes is a colour resource id, not a colour value.
        tv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public BaseViewHolder setTextCompoundDrawablesWithIntrinsicBounds(int viewId, int left, int top, int right, int bottom) {
        TextView tv = getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
