/*
 * Maps view types to row delegates and works out, for each item, which view type and which
 * delegate to use. getItemViewType tries a set ViewTypeDelegate first, then an exact class match,
 * then the remaining delegates. convert looks the delegate up by the holder's view type. Adding
 * twice under one view type throws.
 */
package com.sina.licaishi.mock_trade.adapter;

import androidx.collection.SparseArrayCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the row types of a MultiItemTypeAdapter under their view types. A delegate added with a
 * class takes the items of that class; one added alone or with a view type is asked through
 * isForViewType; a ViewTypeDelegate, when set, picks the view type itself.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();
    private final Map<Class<?>, Integer> classTypes = new HashMap<>();
    private ViewTypeDelegate<T> viewTypeDelegate;

    public interface ViewTypeDelegate<T> {
        int getItemViewType(T item, int position);
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The view type is the current count, so after delegates at types 0 and 5 the next one
        // gets 2.
        return addDelegate(delegate, delegates.size());
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate, int viewType) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate, Class<?> clazz) {
        int viewType = delegates.size();
        classTypes.put(clazz, viewType);
        return addDelegate(delegate, viewType);
    }

    public ItemViewDelegateManager<T> addViewTypeDelegate(ViewTypeDelegate<T> viewTypeDelegate) {
        this.viewTypeDelegate = viewTypeDelegate;
        return this;
    }

    public int getItemViewType(T item, int position) {
        if (viewTypeDelegate != null) return viewTypeDelegate.getItemViewType(item, position);
        // The match is on the item's exact class, so a subclass falls through to isForViewType.
        if (item != null && classTypes.containsKey(item.getClass())) return classTypes.get(item.getClass());
        for (int i = delegates.size() - 1; i >= 0; i--) {
            // Delegates registered with a class are skipped. Keys are walked from the highest view
            // type down, so a higher-typed delegate wins over a lower catch-all.
            if (!classTypes.containsValue(delegates.keyAt(i)) && delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(BaseViewHolder holder, T item, int position) {
        // The delegate comes from the view type the holder was created for, not from the item.
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemViewDelegate added for the view type of position=" + position);
        }
        delegate.convert(holder, item, position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewLayoutId(int viewType) {
        return getItemViewDelegate(viewType).getItemViewLayoutId();
    }
}
