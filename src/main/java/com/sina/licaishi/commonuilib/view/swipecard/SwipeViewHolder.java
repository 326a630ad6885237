/*
 * Base holder for swipeable cards. SwipeCallback calls onChildDraw with the drag offset. It turns
 * that offset into a 0..1 progress, then scales, raises and re-backgrounds each card below via
 * onDrawChild, and tilts the dragged card. reset and onSwiped are empty hooks that SwipeCallback
 * calls around a swipe.
 */
package com.sina.licaishi.commonuilib.view.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeViewHolder extends RecyclerView.ViewHolder {
    public SwipeViewHolder(final View itemView) {
        super(itemView);
    }

    public void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, float maxDistance, CardConfig config, int max_rotation) {
        //变换的比例：子视图随着手指滑动百分比改变,最大为1
        float ratio = (float) (Math.sqrt(dX*dX + dY*dY) / maxDistance);
        // The ratio is clamped at 1, so dragging past maxDistance leaves the lower cards at their
        // final pose.
        if (ratio > 1){
            ratio = 1;
        }
        int count = recyclerView.getChildCount();

        // The last child is left out of the loop, so it is never rescaled; the dragged card is
        // turned only by the rotation below.
        for (int position = 0 ; position < count - 1; position ++){
            View child = recyclerView.getChildAt(position);
            onDrawChild(config, child, dX , ratio, position, count);
        }
        //角度变化
        float rotation = dX / (recyclerView.getWidth() >> 1) * max_rotation;
        // Example: width 1000 and dX 250 give 250 / 500 * 20 = 10 degrees; a leftward drag gives a
        // negative angle.
        viewHolder.itemView.setRotation(rotation);
    }

    public void onDrawChild(CardConfig config, View child, float dX, float ratio, int position, int count) {
        // off is the child's depth below the last child; e.g. count 4 and position 0 give off 3.
        int off = count - position - 1;
        if (off < config.maxShowCount) {
            // With scale 0.1, off 2 and ratio 0.5, the result is 1 - 0.2 + 0.05 = 0.85; at ratio 1
            // it reaches 0.9, the size of the level above.
            float scale = 1 - config.scale * off + config.scale * ratio;
            child.setScaleX(scale);
            child.setScaleY(scale);

            // The card starts off * transY lower and rises by one transY as ratio goes from 0 to
            // 1.
            float translationY = off * config.transY - ratio * config.transY;
            child.setTranslationY(translationY);

            if (config.cardBGResIds != null && config.cardBGResIds.length > 0){

                // At rest each card uses the background for its own depth. While a card is
                // dragged, each takes the one for the level above, and depth 0 stays at index 0.
                int index = off;
                if (dX == 0){
                    index = off;
                } else {
                    if (off >= 1) {
                        index = off - 1;
                    } else {
                        index = 0;
                    }
                }

                child.setBackgroundResource(config.cardBGResIds[index]);
            }
        } else {
            // Cards at depth maxShowCount or deeper are hidden by scaling them to zero.
            child.setScaleX(0);
            child.setScaleY(0);
        }
    }

    public void reset() {
    }

    public void onSwiped(int direction) {
    }
}
