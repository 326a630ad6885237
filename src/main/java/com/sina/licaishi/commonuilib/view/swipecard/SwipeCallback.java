/*
 * ItemTouchHelper callback for a card stack. Only the card at adapter position 0 can be swiped,
 * left or right, and onMove refuses every reorder. A finished swipe removes that entry from the
 * shared list and refreshes the whole adapter. While a card is dragged, onChildDraw passes the
 * offset to SwipeViewHolder, which scales the cards beneath and tilts the top card. The list
 * passed in must be the one the adapter reads, because this callback removes items from it
 * directly.
 */
package com.sina.licaishi.commonuilib.view.swipecard;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Tilt in degrees reached when the card is dragged half the RecyclerView's width; see
     * SwipeViewHolder.onChildDraw.
     */
    public static final int MAX_ROTATION = 20;
    private RecyclerView.Adapter adapter;
    private ArrayList dataList;
    private CardConfig cardConfig;

    public SwipeCallback(CardConfig cardConfig, RecyclerView.Adapter adapter, ArrayList dataList) {
        // The directions from CardConfig go to the superclass, but getMovementFlags below decides
        // the flags actually used.
        super(cardConfig.dragDirs, cardConfig.swipeDirs);
        this.adapter = adapter;
        this.dataList = dataList;
        this.cardConfig = cardConfig;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Position 0 is the top card; every other holder gets no flags and cannot be swiped. The
        // same flags serve as drag flags, but onMove returns false.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(swipeFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        boolean isSwipeHolder = viewHolder instanceof SwipeViewHolder;
        if(isSwipeHolder){
            SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
            // The holder's reset hook runs before its item is removed.
            swipeViewHolder.reset();
        }
        // The adapter position can be -1 (NO_POSITION) or stale, so the removal is bounds-checked
        // first.
        if (viewHolder.getAdapterPosition() >=0 && viewHolder.getAdapterPosition() < dataList.size()) {
            dataList.remove(viewHolder.getAdapterPosition());
            // A full refresh rebinds every card, so the next card in the list becomes position 0
            // and can be swiped.
            adapter.notifyDataSetChanged();
            if (isSwipeHolder){
                ((SwipeViewHolder) viewHolder).onSwiped(direction);
            }
        }
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if(viewHolder instanceof SwipeViewHolder){
            SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
            // maxDistance is the swipe threshold in pixels; e.g. width 1000 gives 1000 * 0.3 =
            // 300, so the cards below finish their transition when the top card has moved 300 px.
            swipeViewHolder.onChildDraw(recyclerView, viewHolder, dX, dY, recyclerView.getWidth()*getSwipeThreshold(null), cardConfig, MAX_ROTATION);
        }
        // The superclass applies the dX/dY translation to the dragged item.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A card must travel 30% of the width to count as swiped; SwipeCardRecycleView also reads
        // this value to size its scripted swipes.
        return 0.3f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue){
        return defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue){
        return defaultValue;
    }
}
