/*
 * Adds one extra row after everything an inner RecyclerView adapter shows, and uses the binding of
 * that row as the signal to request another page. Item count, view types, holders and binding go
 * to the inner adapter for each position below its count. The extra row gets its own view type and
 * spans the full width in grid and staggered layouts. Binding it calls the listener only when the
 * real item count is a new, positive, whole multiple of the page size, and that count is
 * remembered so a rebind at the same count does not fire again.
 */
package com.sina.licaishi.mock_trade.delegate;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.adapter.BaseViewHolder;
import com.sina.licaishi.mock_trade.utils.WrapperUtils;

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private RecyclerView.Adapter mInnerAdapter;
   private View mLoadMoreView;
   private int mLoadMoreLayoutId;
   /**
    * Real item count at the last call to the listener. It starts at zero, which the whole-pages
    * test already rejects, so the first full page can still trigger.
    */
   private int mLastTotalCount = 0;
   private OnLoadMoreListener mOnLoadMoreListener;
   public static final int ITEM_TYPE_LOAD_MORE = 0x7FFFFFFD;
   /**
    * Must be nonzero because isShowLoadMore takes the count modulo it.
    */
   private int mPageCount;

   public LoadMoreWrapper(RecyclerView.Adapter innerAdapter, int pageCount) {
      this.mInnerAdapter = innerAdapter;
      this.mPageCount = pageCount;
   }

   /**
    * Example with a page size of 20: real counts of 20 and then 40 each trigger once. A last page
    * of 15 leaves 55, which is not a whole multiple, so loading stops there.
    */
   private boolean isShowLoadMore(int position) {
      int totalCount = getRealItemCount();
      // The footer test uses the inner adapter's full count, while the page test uses the real
      // count, which excludes a HeaderAndFooterWrapper's headers and footers.
      boolean isFooter = position >= mInnerAdapter.getItemCount();
      boolean isNewTotal = mLastTotalCount != totalCount;
      boolean isWholePages = ((totalCount % mPageCount == 0) && totalCount > 0);//不足以一页，不执行以下操作
      boolean showLoadMore = isFooter && isNewTotal && isWholePages;
      if (showLoadMore) {
         Log.i("lxt", "true");
      }
      return showLoadMore;
   }

   @Override
   public int getItemViewType(int position) {
      if (position >= mInnerAdapter.getItemCount()) {
         return ITEM_TYPE_LOAD_MORE;
      }
      return mInnerAdapter.getItemViewType(position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == ITEM_TYPE_LOAD_MORE) {
         RecyclerView.ViewHolder holder;
         // An explicitly set view wins over a layout id; with neither set, the module's default
         // layout is inflated.
         if (mLoadMoreView != null) {
            holder = BaseViewHolder.createViewHolder(parent.getContext(), mLoadMoreView);
         } else if (mLoadMoreLayoutId != 0) {
            holder = BaseViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
         } else {
            holder = BaseViewHolder.createViewHolder(parent.getContext(), parent, R.layout.mock_trade_layout_load_more);
         }
         return holder;
      }
      return mInnerAdapter.onCreateViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (isShowLoadMore(position)) {
         if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
            // The count is recorded only when a listener exists.
            mLastTotalCount = getRealItemCount();
         }
         return;
      }
      // The extra row is never bound, even when it does not trigger, because the inner adapter has
      // no item at this position.
      if (isLoadMorePos(position)) {
         return;
      }
      mInnerAdapter.onBindViewHolder(holder, position);
   }

   private boolean isLoadMorePos(int position) {
      return position == getItemCount() - 1;
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
         @Override
         public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
            // Positions at or past the inner count are the extra row and take every span. Others
            // keep the earlier lookup's size, or 1 without one.
            if (position >= mInnerAdapter.getItemCount()) {
               return layoutManager.getSpanCount();
            } else {
               if (oldLookup != null) {
                  return oldLookup.getSpanSize(position);
               }
            }
            return 1;
         }
      });
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      mInnerAdapter.onViewAttachedToWindow(holder);
      int position = holder.getLayoutPosition();
      // Detects the extra row by layout position and stretches it across all staggered columns.
      // Other layout param types are left unchanged.
      if (position >= mInnerAdapter.getItemCount()) {
         setFullSpan(holder);
      }
   }

   private void setFullSpan(RecyclerView.ViewHolder holder) {
      ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
      if (lp != null
          && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
         StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;

         p.setFullSpan(true);
      }
   }

   @Override
   public int getItemCount() {
      // The extra row exists even for an empty inner list, but a zero count never triggers
      // loading.
      return mInnerAdapter.getItemCount() + 1;
   }


   private int getRealItemCount() {
      if (mInnerAdapter instanceof HeaderAndFooterWrapper) {
         return ((HeaderAndFooterWrapper) mInnerAdapter).getRealItemCount();
      } else {
         return mInnerAdapter.getItemCount();
      }
   }

   public interface OnLoadMoreListener {
      void onLoadMore();
   }

   public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
      // A null listener is ignored, so this method cannot clear one once set.
      if (loadMoreListener != null) {
         this.mOnLoadMoreListener = loadMoreListener;
      }
      return this;
   }

   public LoadMoreWrapper setLoadMoreView(View loadMoreView) {
      mLoadMoreView = loadMoreView;
      return this;
   }

   public LoadMoreWrapper setLoadMoreView(int layoutId) {
      mLoadMoreLayoutId = layoutId;
      return this;
   }

}
