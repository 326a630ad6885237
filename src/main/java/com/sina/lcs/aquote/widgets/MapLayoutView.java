/*
 * The constructor turns each child of the model with a positive weight into a tile, in model
 * order, so child view i always matches items entry i. onMeasure and onLayout run the same
 * recursive split over that list, the first measuring each tile to its rectangle and the second
 * placing it there. The split walks the tiles in order and gives the first part the leading tiles
 * that fit within half the total weight. Each side always gets at least one tile.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.lcs.aquote.widgets.treemap.TreeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree map: one tile per child of the model, its area its weight's share, laid out by splitting
 * the rectangle in two along its longer side, each part taking its tiles' weight; a tile shows its
 * name and text on its colour, and a tap hands its item to the click listener.
 */
public class MapLayoutView extends ViewGroup {

    public interface OnTreeMapItemClickListener<T> {
        void onClick(T bean);
    }

    private final List<TreeMapItem> items = new ArrayList<>();
    private OnTreeMapItemClickListener onItemClickListener;

    public MapLayoutView(Context context, TreeModel model) {
        super(context);
        for (TreeModel child : model.getChildren()) {
            TreeMapItem item = child.getItem();
            // The negated test drops zero, negative and NaN weights alike.
            if (item == null || !(item.getWeight() > 0)) {
                continue;
            }
            items.add(item);
            TextView tile = new TextView(context);
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(Color.WHITE);
            tile.setTextSize(11);
            tile.setText(item.getName() + "\n" + item.getText());
            try {
                // A colour string that parseColor rejects, null included, falls back to grey
                // instead of breaking the constructor.
                tile.setBackgroundColor(Color.parseColor(item.getColor()));
            } catch (RuntimeException e) {
                tile.setBackgroundColor(Color.GRAY);
            }
            tile.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Each tile's lambda captures its own item, so a tap hands over that tile's
                    // data.
                    onItemClickListener.onClick(item.getData());
                }
            });
            addView(tile);
        }
    }

    public void setOnItemClickListener(OnTreeMapItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit the view is three quarters of its width: 400 wide gives 300 high.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width * 3 / 4 : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each child is measured here to the same rectangle onLayout will give it.
        layoutTiles(0, items.size(), 0, 0, width, height, true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutTiles(0, items.size(), 0, 0, r - l, b - t, false);
    }

    /** Places tiles from to end - 1 in the rectangle (x, y, w, h): measuring them, or laying them out. */
    private void layoutTiles(int from, int end, int x, int y, int w, int h, boolean measure) {
        if (from >= end) {
            return;
        }
        if (end - from == 1) {
            TextView tile = (TextView) getChildAt(from);
            if (measure) {
                // Each tile is one pixel short on its right and bottom, which leaves a thin gap
                // between neighbouring tiles.
                tile.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - 1), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, h - 1), MeasureSpec.EXACTLY));
            } else {
                tile.layout(x, y, x + Math.max(0, w - 1), y + Math.max(0, h - 1));
            }
            return;
        }
        double total = 0;
        for (int i = from; i < end; i++) {
            total += items.get(i).getWeight();
        }
        int split = from + 1;
        double first = items.get(from).getWeight();
        // With weights 5, 3, 2 (half of the total is 5) the first part is {5} with share 0.5. With
        // 2, 2, 3, 3 it is {2, 2} with share 0.4.
        while (split < end - 1 && first + items.get(split).getWeight() <= total / 2) {
            first += items.get(split++).getWeight();
        }
        double share = first / total;
        // The longer side is cut. For a 400×300 rectangle and share 0.5 the first part is 200
        // wide, and the second part takes the remainder, so the widths always add up to w.
        if (w >= h) {
            int w1 = (int) Math.round(w * share);
            layoutTiles(from, split, x, y, w1, h, measure);
            layoutTiles(split, end, x + w1, y, w - w1, h, measure);
        } else {
            int h1 = (int) Math.round(h * share);
            layoutTiles(from, split, x, y, w, h1, measure);
            layoutTiles(split, end, x, y + h1, w, h - h1, measure);
        }
    }
}
