package com.sina.lcs.baseui.dx_recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the quote rank lists put their LoadMoreCombinationFcAdapter in.
 */
public class FcRecycleView extends RecyclerView {

    public FcRecycleView(@NonNull Context context) {
        super(context);
    }

    public FcRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
