/*
 * Backs a RecyclerView with a list of items whose row layouts and binding are chosen per item by
 * an ItemViewDelegateManager. Delegates are registered through the chained addItemViewDelegate and
 * addViewTypeDelegate calls. The manager then maps each item to a view type, maps that view type
 * to a layout id when a holder is created, and binds the item into the holder. The refresh, add
 * and remove helpers change the data list in place, and each change ends with a full data-set
 * notification. Row clicks go to an optional OnItemClickListener, with offset turning the adapter
 * position back into a data index.
 */
package com.sina.licaishi.mock_trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.mock_trade.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Number of adapter positions that come before the first data item. The click handler
     * subtracts it only for the data lookup, so with offset 1 a click at adapter position 3
     * reports mDatas.get(2) together with position 3.
     */
    public int offset = 0;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener<T> mOnItemClickListener;
    /**
     * Set only in onAttachedToRecyclerView; while it is null, notifications go to this adapter
     * directly.
     */
    private RecyclerView mRecyclerview;
    public MultiItemTypeAdapter(Context context)
    {
        this(context,new ArrayList<T>());
    }

    public MultiItemTypeAdapter(Context context, List<T> datas)
    {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    /**
     * Hook for subclasses: returning false for a view type leaves holders of that type with no
     * click or long-click listener.
     */
    protected boolean isEnabled(int viewType)
    {
        return true;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With no delegates registered, the base implementation is used, which returns 0 for every
        // position; otherwise the manager picks the type from the item at this position.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The layout id is always looked up in the manager, even when getItemViewType fell back to
        // the base type.
        int layoutId = mItemViewDelegateManager.getItemViewLayoutId(viewType);
        BaseViewHolder holder = BaseViewHolder.createViewHolder(mContext, parent, layoutId);
        // Listeners are attached once per created holder, not on every bind, so they must read the
        // position at click time instead of capturing it.
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        convert(holder, mDatas.get(position));
    }

    public void convert(BaseViewHolder holder, T t)
    {
        // Passes the holder's current adapter position rather than the position given to
        // onBindViewHolder, so delegates see the same position the click handler reads.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setListener(final ViewGroup parent, final BaseViewHolder baseViewHolder, int viewType)
    {
        if (!isEnabled(viewType)) return;
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mOnItemClickListener != null)
                {
                    // Read at click time because the holder may have been rebound or moved since
                    // it was created.
                    int position = baseViewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, baseViewHolder, mDatas.get(position-offset), position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        baseViewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning false leaves the long press unconsumed; only the instrumentation enter
                // and exit calls run.
                return false;
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public List<T> getDatas()
    {
        return mDatas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate, Class<T> clazz)
    {
        mItemViewDelegateManager.addDelegate(itemViewDelegate, clazz);
        return this;
    }
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate, int viewType)
    {
        mItemViewDelegateManager.addDelegate(itemViewDelegate, viewType);
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate( ItemViewDelegate<T> itemViewDelegate)
    {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter addViewTypeDelegate(ItemViewDelegateManager.ViewTypeDelegate viewTypeDelegate){
        mItemViewDelegateManager.addViewTypeDelegate(viewTypeDelegate);
        return this;
    }

    private boolean useItemViewDelegateManager()
    {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 刷新数据
     * */
    public void refreshData(Collection<? extends T> collection){
        // A null collection empties the list rather than being ignored, unlike the addData
        // variants, which do nothing on null.
        if (collection != null){
            //list置空再刷新数据
            mDatas.clear();
            mDatas.addAll(collection);
        }else {
            mDatas.clear();
        }
        notifyDataSetChangedX();
    }

    /**
     * 添加数据
     * */
    public void addData(Collection<? extends T> collection){
        if (collection != null){
            mDatas.addAll(collection);
            notifyDataSetChangedX();
        }
    }

    /**
     * 添加数据
     * */
    public void addData(int index,Collection<? extends T> collection){
        if (collection != null){
            mDatas.addAll(index,collection);
            notifyDataSetChangedX();
        }
    }

    /**
     * 添加一条数据
     * */
    public void addData(T t ,int index){
        if (t != null){
            mDatas.add(index,t);
            notifyDataSetChangedX();
        }
    }

    /**
     * 删除一条数据
     * */
    public void removeData(T t){
        // Removes the first element equal to t; when t is absent, no notification is sent.
        if (mDatas != null && mDatas.contains(t)){
            mDatas.remove(t);
            notifyDataSetChangedX();
        }
    }

    /**
     * 如果mRecyclerview不为空，调用其getAdapter().notifyDataSetChanged()，否则直接notifyDataSetChanged()
     * */
    private void notifyDataSetChangedX(){
        if (mRecyclerview != null){
            // Notifies whichever adapter the RecyclerView currently holds, which need not be this
            // instance.
            mRecyclerview.getAdapter().notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * 删除一条数据
     * */
    public void removeData(int index){
        // An index at or beyond the end of the list is ignored without a notification.
        if (mDatas != null && mDatas.size() > index){
            mDatas.remove(index);
            notifyDataSetChangedX();
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that notifyDataSetChangedX can target the RecyclerView's current adapter.
        mRecyclerview = recyclerView;
    }
}
