/*
 * Puts one footer row after a wrapped adapter's rows and drives paging from it. Binding the footer
 * while the state is NO_LOADING and rows exist posts loadMore, which sets LOADING, redraws the
 * footer and calls the listener. The caller then reports the outcome through setLoadItemType. The
 * wrapped adapter's rows keep their own positions and view types, and its change notices are
 * forwarded.
 */
package com.sina.lcs.baseui.dx_recyclerview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter and adds a footer row that shows the loading state. When the footer comes
 * into view while more can be loaded (NO_LOADING), the state turns to LOADING and the listener is
 * asked for the next page; the caller then sets NO_LOADING, LOADED_ALL or ERROR. Tapping the footer
 * in ERROR asks again.
 */
public class LoadMoreCombinationFcAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum LoadItemType {
        NO_LOADING, LOADING, LOADED_ALL, ERROR
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * View type of the footer; the wrapped adapter must not use this value for its own rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final Context context;
    private final RecyclerView.Adapter inner;
    private LoadItemType loadItemType = LoadItemType.NO_LOADING;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreCombinationFcAdapter(Context context, RecyclerView.Adapter inner) {
        this.context = context;
        this.inner = inner;
        // The footer comes last, so the wrapped adapter's positions equal this adapter's and range
        // notices pass through unchanged; a moved range is sent as a full refresh.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public LoadItemType getLoadItemType() {
        return loadItemType;
    }

    public void setLoadItemType(LoadItemType loadItemType) {
        this.loadItemType = loadItemType;
        // The footer sits at the wrapped count, e.g. position 20 after 20 rows. Setting NO_LOADING
        // while it is still bound rebinds it and so asks for the next page again.
        notifyItemChanged(inner.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(context);
        // 40 dp in pixels, e.g. 120 at density 3.
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF8D8F97);
        // ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            // Row types pass through, so this holder was made by the wrapped adapter's own
            // onCreateViewHolder.
            inner.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        // The footer holder is reused across states; clearing the listener first leaves only the
        // ERROR state tappable.
        footer.setOnClickListener(null);
        switch (loadItemType) {
            case LOADED_ALL:
                footer.setText("已加载全部");
                break;
            case ERROR:
                footer.setText("加载失败，点击重试");
                footer.setOnClickListener(v -> loadMore());
                break;
            case LOADING:
                footer.setText("加载中…");
                break;
            default:
                footer.setText("加载中…");
                if (inner.getItemCount() > 0) {
                    // Posted rather than called, since loadMore notifies a change and RecyclerView
                    // rejects notices while it computes a layout. With no rows the footer only
                    // shows the loading text and asks for nothing.
                    footer.post(this::loadMore);
                }
        }
    }

    private void loadMore() {
        // Posted calls can arrive late or twice; this check drops them once a load is running or
        // everything is loaded.
        if (loadItemType == LoadItemType.LOADING || loadItemType == LoadItemType.LOADED_ALL) {
            return;
        }
        // The state is set before the listener runs, so a listener that reports its outcome at
        // once has the last word.
        loadItemType = LoadItemType.LOADING;
        notifyItemChanged(inner.getItemCount());
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, even with no rows.
        return inner.getItemCount() + 1;
    }
}
