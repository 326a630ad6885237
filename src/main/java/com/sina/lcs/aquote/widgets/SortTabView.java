/*
 * A sort header for a stock list that inflates its layout, reads visibleTitleNum (default 4) and
 * sizes its columns from the screen width. setGroupId loads the group's chosen column names from
 * cached JSON, falling back to default titles. It then reuses, adds or removes MyStockTitleView
 * children to match those names. Tapping a title resets the other titles and forwards the sort to
 * OnSortCallback, and the three icons forward navigation callbacks. setShowType switches between
 * landscape and portrait and recomputes the column width. The context is cast to FragmentActivity,
 * so the view must live in one.
 */
package com.sina.lcs.aquote.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.MyStockConstantsKt;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.HeaderFields;
import com.sina.lcs.quotation.optional.view.MyStockTitleView;
import com.pelrezo.framework.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SortTabView extends FrameLayout implements View.OnClickListener, MyStockTitleView.OnSortItemCallback {
    private Context mContext;
    private ImageView ivOptionalRotate, ivOptional, ivOptionalMore;
    private View llOptionalView;
    private LinearLayout llTitlesContainer;
    /**
     * This value divides the screen width, so it must be positive.
     */
    private int visibleTitleNum;
    /**
     * The column width in pixels, recomputed by each updateSortTabViewUI call. It sizes the
     * optional column and every title view created afterwards.
     */
    private int itemTitleWidth;
    private String curSortTitle;
    private LinearLayout bg;
    private OnSortCallback onSortCallback;
    /**
     * A value of 1 selects the landscape layout, and any other value selects portrait.
     */
    private int isLandscape = 0;

    public SortTabView(Context context) {
        this(context, null);
    }

    public SortTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflation with attachToRoot true must come before the findViewById calls below, because
        // those views exist only as children of this frame after it.
        LayoutInflater.from(context).inflate(R.layout.quote_fragment_selected_stock_header, this, true);
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SortTabView);
        visibleTitleNum = mTypedArray.getInteger(R.styleable.SortTabView_visibleTitleNum, 4);
        mTypedArray.recycle();
        ivOptionalRotate = findViewById(R.id.iv_optional_rotate);
        ivOptionalMore = findViewById(R.id.iv_optional_more);
        ivOptional = findViewById(R.id.iv_optional_stock);
        bg = findViewById(R.id.lay_sort_head);
        llTitlesContainer = findViewById(R.id.llTitlesContainer);
        llOptionalView = findViewById(R.id.ll_optional);
        // isLandscape is still 0 here, so the view always starts in the portrait layout.
        updateSortTabViewUI();
    }

    private void updateSortTabViewUI() {
        // In landscape the optional column is hidden and loses its click handler, and the header
        // gets a plain white background. Example: on a 1080 px screen with 4 titles, each column
        // is 270 px.
        if (isLandscape == 1) { // 横屏模式
            itemTitleWidth = DensityUtil.getScreenWidth((FragmentActivity) mContext) / visibleTitleNum;
            llOptionalView.setVisibility(View.GONE);
            llOptionalView.setOnClickListener(null);
            bg.setBackground(null);
            bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else { // 竖屏模式
            // Portrait reserves 32dp before dividing. Example: at 3x density, (1080 - 96) / 4
            // gives 246 px per column.
            itemTitleWidth = (int) ((DensityUtil.getScreenWidth((FragmentActivity) mContext) - DensityUtil.convertDpToPixels(mContext, 32)) / visibleTitleNum);
            ivOptionalRotate.setOnClickListener(this);
            ivOptionalMore.setOnClickListener(this);
            ivOptional.setOnClickListener(this);
        }
        // Runs in both modes, so the optional column is always one column wide, even while hidden.
        llOptionalView.setLayoutParams(new LinearLayout.LayoutParams(itemTitleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String mGroupId;

    /**
     * Returns the number of titles now shown, which is at least the size of the default title
     * list.
     */
    public int setGroupId(String groupId) {
        mGroupId = groupId;
        List<String> mTitles = null;
        List<HeaderFields> fields = null;
        // Any read or parse failure is swallowed and leaves fields null, which leads to the
        // default titles below.
        try {
            String titlesCacheJson = MyStockConstantsKt.getMyStockGroupTitleJson(getContext(), mGroupId);
            fields = JSON.parseArray(titlesCacheJson, HeaderFields.class);
        } catch (Exception ignored) {
        }
        if (fields != null && fields.size() > 0) {
            mTitles = new ArrayList<>();
            for (int i = 0; i < fields.size(); i++) {
                // Only fields flagged is_selected == 1 become columns, kept in their cached order.
                if (fields.get(i).getIs_selected() == 1) {
                    mTitles.add(fields.get(i).name);
                }
            }
        }
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        // Covers both a missing cache and a cache in which no field is selected.
        if (mTitles == null || mTitles.size() == 0) {
            mTitles.addAll(MyStockConstantsKt.getMyStockDefaultTitles());
        }
        // showTitleList is public and mirrors the titles being shown.
        showTitleList.clear();
        showTitleList.addAll(mTitles);
        int oldChildCount = llTitlesContainer.getChildCount();
        int newSize = mTitles.size();
        // When growing, existing children are only retitled and keep their current width, and only
        // the extra titles get new views. Example: with 3 children and 5 titles, views 0–2 are
        // retitled and 2 views are appended.
        if (oldChildCount < newSize) {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i < oldChildCount) {
                    View view = llTitlesContainer.getChildAt(i);
                    if (view instanceof MyStockTitleView) {
                        ((MyStockTitleView) view).setTitle(mTitles.get(i), this);
                    }
                } else {
                    int itemTitle = itemTitleWidth;
                    String title = mTitles.get(i);
                    // 标题超过4个字时按多出的字数加宽
                    if (!TextUtils.isEmpty(title) && 4 < title.length()) {
                        int itemTitleExtra = title.length() - 4;
                        itemTitle += itemTitleExtra * DensityUtil.convertDpToPixels(getContext(), 8);
                    }
                    MyStockTitleView myStockTitleView = new MyStockTitleView(getContext());
                    myStockTitleView.setTitle(title, this);
                    myStockTitleView.setLayoutParams(new LinearLayout.LayoutParams(itemTitle, ViewGroup.LayoutParams.MATCH_PARENT));
                    llTitlesContainer.addView(myStockTitleView);
                }
            }
        } else if (newSize < oldChildCount) {
            int deleteIndex = oldChildCount - 1;
            for (int i = 0; i < oldChildCount; i++) {
                if (i < newSize) {
                    View view = llTitlesContainer.getChildAt(i);
                    if (view instanceof MyStockTitleView) {
                        ((MyStockTitleView) view).setTitle(mTitles.get(i), this);
                    }
                } else {
                    // Removing from the last index down means no removal shifts a child that is
                    // still due to be retitled or removed.
                    if (deleteIndex >= 0) {
                        llTitlesContainer.removeViewAt(deleteIndex);
                        deleteIndex--;
                    }
                }
            }
        } else {
            // When the counts are equal, no view is added or removed, and each one is only
            // retitled.
            for (int i = 0; i < oldChildCount; i++) {
                View view = llTitlesContainer.getChildAt(i);
                if (view instanceof MyStockTitleView) {
                    ((MyStockTitleView) view).setTitle(mTitles.get(i), this);
                }
            }
        }
        return mTitles.size();
    }

    public List<String> showTitleList = new ArrayList<>();


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each icon maps to one callback, and nothing happens when no callback is set.
        if (view.getId() == R.id.iv_optional_rotate) {
            if (onSortCallback != null) {
                onSortCallback.onRotateActivity();
            }
        } else if (view.getId() == R.id.iv_optional_more) {
            if (onSortCallback != null) {
                onSortCallback.onSockMoreActivity();
            }
        } else if (view.getId() == R.id.iv_optional_stock) {
            if (onSortCallback != null) {
                onSortCallback.onSortActivity();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the sort indicator on every title view, for example when sorting is reset from
     * outside.
     */
    public void resetTvOptional() {
        changeTvOptional(0);
        for (int i = 0; i < llTitlesContainer.getChildCount(); i++) {
            View childAt = llTitlesContainer.getChildAt(i);
            if (childAt instanceof MyStockTitleView) {
                ((MyStockTitleView) childAt).resetTitle();
            }
        }
    }

    /**
     * A tap on a different title resets all the other title views and records it as curSortTitle.
     * Tapping the same title again skips the reset but still reports the new type through onSort.
     */
    @Override
    public void onItemClick(View titleView, String title, int type) {
        changeTvOptional(type);
        if (!TextUtils.equals(title, curSortTitle)) {
            curSortTitle = title;
            for (int i = 0; i < llTitlesContainer.getChildCount(); i++) {
                View childAt = llTitlesContainer.getChildAt(i);
                if (childAt != titleView) {
                    if (childAt instanceof MyStockTitleView) {
                        ((MyStockTitleView) childAt).resetTitle();
                    }
                }
            }
        }

        if (onSortCallback != null) {
            onSortCallback.onSort(curSortTitle, type);
        }
    }

    private void changeTvOptional(int type) {
    }

    public void setOnSortCallback(OnSortCallback onSortCallback) {
        this.onSortCallback = onSortCallback;
    }

    /**
     * Only the optional column's width and handlers are updated here; title views keep the widths
     * they were created with.
     */
    public void setShowType(int isLandscape) {
        this.isLandscape = isLandscape;
        updateSortTabViewUI();
    }

    /**
     * 获取LinearLayout title 父View
     *
     * @return
     */
    public ViewGroup getTitlesContainer() {
        return llTitlesContainer;
    }

    /**
     * 排序回调
     */
    public interface OnSortCallback {

        void onPriceSort(int sortType);

        void onRateSort(int sortType);

        /**
         * MyStockTitleView 排序回调
         *
         * @param sort
         * @param type
         */
        void onSort(String sort, int type);

        void changePriceSort(int sortType);

        void onRotateActivity();

        void onSockMoreActivity();

        void onSortActivity();

    }

}
