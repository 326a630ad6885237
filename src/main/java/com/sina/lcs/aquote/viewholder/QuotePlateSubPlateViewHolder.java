/*
 * Builds one RecyclerView row for a plate category, picked by the type value 1, 2 or 3 (industry,
 * concept or area), which sets the title, the click events reported and the plate type sent to the
 * ranking screen. Rank lists go straight to the content layout through setContentData. addMapView
 * rebuilds the tree-map card: getTreeModel turns the list into child nodes weighted by each item's
 * share of total market value and coloured against the min/max range it computes, and the
 * resulting MapLayoutView opens the cloud-plate screen when an item is tapped. The boundary field
 * is rebuilt on every getTreeModel call and handed to the model it returns.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.PlateComData;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.PlateRankActivity;
import com.sina.lcs.aquote.home.StockCloudPlateActivity;
import com.sina.lcs.aquote.quote.enums.PlateRankType;
import com.sina.lcs.aquote.quote.widget.NewPlateContentLayout;
import com.sina.lcs.aquote.utils.TreeMapColorUtil;
import com.sina.lcs.aquote.widgets.MapLayoutView;
import com.sina.lcs.aquote.widgets.TreeMapItem;
import com.sina.lcs.aquote.widgets.treemap.TreeModel;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.utils.ViewUtils;

import java.util.List;

/**
 * @description：行情 - 板块tab
 */
public class QuotePlateSubPlateViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_PLATE_RANK_INDUSTRY = 1;
    public static final int TYPE_PLATE_RANK_CONCEPT = 2;
    public static final int TYPE_PLATE_RANK_DQ = 3;
    private NewPlateContentLayout plateContentLayout;
    private CardView treeMapLayout;
    private int curType;

    public QuotePlateSubPlateViewHolder(View view, int type) {
        // The passed view supplies only a context; inflating with a null parent drops the layout
        // root's own params, so width and height are set explicitly just below.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_plate_sub_plate_layout, null, false));
        this.curType = type;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

        plateContentLayout = (NewPlateContentLayout) itemView.findViewById(R.id.plate_content_layout);
        // The plate type reaches the content layout here, before any data arrives through
        // setContentData.
        plateContentLayout.setPlateType(curType);

        treeMapLayout = (CardView) itemView.findViewById(R.id.tree_map_container);

        initTitle();

        initListener();
    }

    private void initTitle() {
        TextView titleTextView = itemView.findViewById(R.id.tv_title);
        // A type outside 1 to 3 leaves the title as the layout defines it.
        if (curType == TYPE_PLATE_RANK_INDUSTRY) {
            titleTextView.setText("行业板块");
        } else if (curType == TYPE_PLATE_RANK_CONCEPT) {
            titleTextView.setText("概念板块");
        } else if (curType == TYPE_PLATE_RANK_DQ) {
            titleTextView.setText("地区板块");
        }
    }

    private void initListener() {
        // Each known type reports its own click event and opens PlateRankActivity with the
        // matching "plate_type"; any other type opens nothing, but the click is still tracked at
        // the end.
        itemView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (curType == TYPE_PLATE_RANK_INDUSTRY) {
                new LcsEventClick().eventName("行情_板块tab_行业板块_更多").report();
                Intent intent = new Intent(itemView.getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.INDUSTRY.getType());
                itemView.getContext().startActivity(intent);
            } else if (curType == TYPE_PLATE_RANK_CONCEPT) {
                new LcsEventClick().eventName("行情_板块tab_概念板块_更多").report();
                Intent intent = new Intent(itemView.getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.CONCEPT.getType());
                itemView.getContext().startActivity(intent);
            } else if (curType == TYPE_PLATE_RANK_DQ) {
                new LcsEventClick().eventName("行情_板块tab_地区板块_更多").report();
                Intent intent = new Intent(itemView.getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.AREA.getType());
                itemView.getContext().startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setContentData(List<PlateComData.ItemsBean> plateRankList) {
        if (plateContentLayout != null) {
            plateContentLayout.setContentData(plateRankList);
        }
    }

    public void onBind() {

    }

    /**
     * 是否可以加载树图数据
     *
     * @return true-可以加载树图
     */
    private boolean canLoadTreeMapData() {
        // True only when the card exists and holds no child view yet.
        return treeMapLayout != null && treeMapLayout.getChildCount() <= 0;
    }

    /**
     * 加载树图数据
     */
    public void addMapView(List<PlateComData.ItemsBean> plateRankList) {
        // Clearing first makes repeated calls replace the tree map instead of stacking a second
        // one.
        treeMapLayout.removeAllViews();
        treeMapLayout.addView(generatorTreeMapView(plateRankList));
    }

    /**
     * 创建treeMapView
     */
    private MapLayoutView generatorTreeMapView(List<PlateComData.ItemsBean> plateRankList) {
        // Type 0 builds the tree from up/down percentages rather than capital inflow.
        MapLayoutView mapLayoutView = new MapLayoutView(itemView.getContext(),
                getTreeModel(0, plateRankList));
        mapLayoutView.setOnItemClickListener(getOnTreeMapItemClickListener());
        return mapLayoutView;
    }

    /**
     * Index 0 holds the largest non-negative value seen and index 1 the most negative; both start
     * at 0.
     */
    private double[] boundary = new double[2];

    protected MapLayoutView.OnTreeMapItemClickListener getOnTreeMapItemClickListener() {
        return item -> {
            if (curType == TYPE_PLATE_RANK_INDUSTRY) {
                new LcsEventClick().eventName("行情_板块tab_行业板块_大盘云图").report();
            } else if (curType == TYPE_PLATE_RANK_CONCEPT) {
                new LcsEventClick().eventName("行情_板块tab_概念板块_大盘云图").report();
            } else if (curType == TYPE_PLATE_RANK_DQ) {
                new LcsEventClick().eventName("行情_板块tab_地区板块_大盘云图").report();
            }
            // Converts the row type to a zero-based value, so concept (2) passes 1.
            StockCloudPlateActivity.startAction(itemView.getContext(), curType - 1, 0);
        };
    }

    /**
     * 树节点对象
     *
     * @param type 0->涨跌幅 1->资金流入
     */
    protected TreeModel getTreeModel(int type, List<PlateComData.ItemsBean> stocks) {
        // A new array on each call, so values from an earlier list never carry over.
        boundary = new double[2];
        TreeModel mapModel = new TreeModel();
        // The sum of market values is the denominator for every node weight; if all values are 0,
        // each weight becomes 0/0, which is NaN.
        double total = 0;
        if (stocks != null) {
            for (PlateComData.ItemsBean stock : stocks) {
                total += stock.getMarketValue();
            }
        }
        // A null or empty list yields a model with no children and boundaries {0, 0}.
        if (stocks != null && stocks.size() > 0) {
            for (PlateComData.ItemsBean stock : stocks) {
                // Up/down is scaled by 100 to a percent, so 0.0123 becomes 1.23.
                double compareValue = type == 0 ? stock.getUpDown() * 100 : stock.getCapitalInflow();
                // Zero counts as non-negative but can never raise the maximum, which starts at 0.
                if (compareValue >= 0) {
                    if (compareValue > boundary[0]) {
                        boundary[0] = compareValue;
                    }
                } else {
                    if (compareValue < boundary[1]) {
                        boundary[1] = compareValue;
                    }
                }
            }
            // Only for percentages is the range made symmetric around 0, with the larger magnitude
            // winning: maxima 3.2 and -5.0 become 5.0 and -5.0. Capital inflow keeps its uneven
            // bounds.
            if (type == 0) {
                if (Math.abs(boundary[0]) > Math.abs(boundary[1])) {
                    boundary[1] = -boundary[0];
                } else {
                    boundary[0] = Math.abs(boundary[1]);
                }
            }
            // Only the first node's label gets the field-name prefix.
            boolean first = true;
            for (PlateComData.ItemsBean stock :
                    stocks) {
                String textInfo, color;
                if (type == 0) {
                    double compareValue = stock.getUpDown() * 100;
                    color = TreeMapColorUtil.getTargetColor(compareValue, boundary[0], boundary[1]);
                    // An exact zero is written as "0.00%" directly instead of going through
                    // formatDouble.
                    String description = compareValue == 0 ? "0.00%" : ViewUtils.formatDouble(compareValue) + "%";
                    if (first) {
                        description = "涨跌幅：" + description;
                    }
                    textInfo = description;
                } else {
                    double compareValue = stock.getCapitalInflow();
                    String capitalString = ViewUtils.formatData(compareValue);
                    color = TreeMapColorUtil.getTargetColor(compareValue, boundary[0], boundary[1]);
                    if (first) {
                        capitalString = "净流入：" + capitalString;
                    }
                    textInfo = capitalString;
                }
                // Each weight is the item's share of the total, so market values 30 and 70 give
                // 0.3 and 0.7.
                mapModel.addChild(new TreeModel(new TreeMapItem(stock.getMarketValue() / total, textInfo, color, stock.getName(), stock)));
                first = false;
            }
        }
        mapModel.setBoundary(boundary);
        return mapModel;
    }
}
