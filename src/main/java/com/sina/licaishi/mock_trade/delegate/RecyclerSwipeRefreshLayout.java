/*
 * Builds a pull-to-refresh list entirely in code: a SwipeRefreshLayout is added to this
 * RelativeLayout, and a vertical linear RecyclerView is placed inside it. Both are exposed as
 * public fields so callers can attach adapters and refresh listeners.
 */
package com.sina.licaishi.mock_trade.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RecyclerSwipeRefreshLayout extends RelativeLayout {
   public SwipeRefreshLayout mSwipeRefreshLayout;
   public RecyclerView mRecyclerView;

   public RecyclerSwipeRefreshLayout(Context context) {
      super(context);
      init(null);
   }

   public RecyclerSwipeRefreshLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(attrs);
   }

   /**
    * Both constructors run this. The attribute set is accepted but not read, so XML attributes
    * reach only the RelativeLayout superclass.
    */
   private void init(AttributeSet attrs) {

      mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
      addView(mSwipeRefreshLayout);

      mRecyclerView = new RecyclerView(getContext());
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      mSwipeRefreshLayout.addView(mRecyclerView);
   }
}
