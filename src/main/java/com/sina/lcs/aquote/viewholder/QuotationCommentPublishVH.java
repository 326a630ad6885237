/*
 * Runs a three-tab card whose header tabs switch a non-swipeable ViewPager holding three page
 * views. Data reaches the pages through the two onBind overloads. The pages push their headline
 * numbers back through valueChangeListener, which formats them into the tab headers and recolours
 * the headers by sign via setCurSelectedPage. The constructor selects the second tab and posts a
 * bind of the MarketContentModel JSON cached in SharedPreferences, so the card shows data before
 * the first live bind. The has* flags stop later null sections from replacing page data that has
 * already arrived.
 */
package com.sina.lcs.aquote.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.nortevio.data.quote.DistributionComData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.view.BeiXiangView;
import com.sina.lcs.aquote.home.view.OutInView;
import com.sina.lcs.aquote.home.view.UpDownView;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.MarketContentModel;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.pelrezo.framework.util.SharedPreferencesUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuotationCommentPublishVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * SharedPreferences key whose JSON string is parsed into a MarketContentModel in the
     * constructor. "{}" is used when the key is absent.
     */
    public static final String BXZJ_CACHE_DATA = "bxzj_cache_data";
    private View rlTabOne;
    private ImageView ivTabBgOne;
    private NumberTextView dataView11;
    private TextView unitView1;
    private TextView tvTabTitle1;

    private View rlTabTwo;
    private ImageView ivTabBgTwo;
    private NumberTextView dataView21;
    private NumberTextView dataView22;
    private TextView tvTabTitle2;
    private TextView tvVs;//"vs"，文字

    private View rlTabThree;
    private ImageView ivTabBgThree;
    private NumberTextView dataView31;
    private TextView unitView3;
    private TextView tvTabTitle3;

    /**
     * Page views in tab order. The index doubles as the tab position used by setCurSelectedPage,
     * reportEvent and the value listener.
     */
    private List<View> quotationViews;//要显示的子视图
    private NoScrollViewPager noScrollViewPager;
    /**
     * The index of the selected tab. The constructor moves it to 1, and setCurSelectedPage only
     * changes it for in-range positions.
     */
    private int curSelectedPosition = 0;//默认选择第一个

    private BeiXiangView beiXiangView;
    private UpDownView upDownView;
    private OutInView outInView;

    /**
     * Each flag turns true once its section arrives non-null. After that, a bind with that section
     * null skips the page update and the earlier data stays.
     */
    private boolean hasBeixiang = false;
    private boolean hasRiseFail = false;
    private boolean hasInOut = false;

    public QuotationCommentPublishVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_comment_publish, parent, false));

        rlTabOne = itemView.findViewById(R.id.rl_tab_one);
        ivTabBgOne = itemView.findViewById(R.id.iv_tab_bg_one);
        dataView11 = itemView.findViewById(R.id.nt_data_one_one);
        unitView1 = itemView.findViewById(R.id.tv_unit_one);
        tvTabTitle1 = itemView.findViewById(R.id.tv_tab_title_one);

        rlTabTwo = itemView.findViewById(R.id.rl_tab_two);
        ivTabBgTwo = itemView.findViewById(R.id.iv_tab_bg_two);
        dataView21 = itemView.findViewById(R.id.nt_data_two_one);
        dataView22 = itemView.findViewById(R.id.nt_data_two_two);
        tvTabTitle2 = itemView.findViewById(R.id.tv_tab_title_two);
        tvVs = itemView.findViewById(R.id.tv_vs);

        rlTabThree = itemView.findViewById(R.id.rl_tab_three);
        ivTabBgThree = itemView.findViewById(R.id.iv_tab_bg_three);
        dataView31 = itemView.findViewById(R.id.nt_data_three_one);
        unitView3 = itemView.findViewById(R.id.tv_unit_three);
        tvTabTitle3 = itemView.findViewById(R.id.tv_tab_title_three);

        rlTabOne.setOnClickListener(this);
        rlTabTwo.setOnClickListener(this);
        rlTabThree.setOnClickListener(this);

        //将界面加入到ViewPager中
        noScrollViewPager = (NoScrollViewPager) itemView.findViewById(R.id.sp_quotation);
        //不可以滑动
        noScrollViewPager.setCanSroll(false);
        // The add order (0, 1, 2) must match the tab ids handled in onClick and the positions the
        // pages report back.
        quotationViews = new ArrayList<>();
        beiXiangView = new BeiXiangView(itemView.getContext());
        quotationViews.add(beiXiangView);//北向资金
        upDownView = new UpDownView(itemView.getContext());
        quotationViews.add(upDownView);//涨跌对比
        outInView = new OutInView(itemView.getContext());
        quotationViews.add(outInView);//外内比

        // The page view itself is the adapter key, so isViewFromObject is an identity check. Each
        // view instance is attached to the container at most once at a time.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return quotationViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = quotationViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(quotationViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }
        };

        //设置适配器
        noScrollViewPager.setAdapter(pagerAdapter);
        //默认显示第一个
        noScrollViewPager.setCurrentItem(curSelectedPosition, false);

        // Overrides the initial item 0: the card starts on the second tab. This also recolours the
        // headers and reports that tab's event.
        setCurSelectedPage(1);

        // Posted so it runs after the constructor returns, by which point valueChangeListener has
        // been assigned. A missing key gives "{}" and an empty model, and any parse or bind
        // exception is swallowed.
        noScrollViewPager.post(() -> {
            try {
                String bxzjCacheData = (String) SharedPreferencesUtil.getParam(itemView.getContext(), BXZJ_CACHE_DATA, "{}");
                MarketContentModel marketContentModel = JSONObject.parseObject(bxzjCacheData, MarketContentModel.class);
                if (marketContentModel == null) {
                    marketContentModel = new MarketContentModel();
                }
                onBind(marketContentModel);
            } catch (Exception e) {
            }
        });

        // Tabs 0 and 2 reformat valueOne to two decimals ("1234.5" becomes "1234.50"); tab 1 shows
        // both strings as given. A value that fails to parse shows "--" on that tab. The call then
        // re-applies the current selection so the header colours follow the new text, which
        // reports the tab event again.
        valueChangeListener = (position, valueOne, valueTwo) -> {
            try {
                DecimalFormat df = new DecimalFormat("####0.00");
                if (position == 0) {
                    float num = Float.parseFloat(valueOne);
                    dataView11.setText(df.format(num));
                } else if (position == 1) {
                    dataView21.setText(valueOne);
                    dataView22.setText(valueTwo);
                } else if (position == 2) {
                    float num = Float.parseFloat(valueOne);
                    dataView31.setText(df.format(num));
                }
            } catch (Exception e) {
                if (position == 0) {
                    dataView11.setText("--");
                } else if (position == 1) {
                    dataView21.setText("--");
                    dataView22.setText("--");
                } else if (position == 2) {
                    dataView31.setText("--");
                }
            }
            setCurSelectedPage(curSelectedPosition);
        };
    }

    /**
     * The north-capital and in/out pages receive their own section plus trade info and the value
     * listener. The rise/fall page is gated on limit_move_detail but is passed only trade info.
     */
    public void onBind(MarketContentModel item) {
        //北向资金
        if (item == null) {
            return;
        }
        if (beiXiangView != null) {
            if (item.getNorth_capital_flow() != null) {
                hasBeixiang = true;
                beiXiangView.updateData(item.getNorth_capital_flow(), item.getTrade_info(), valueChangeListener);
            } else if (!hasBeixiang) {
                beiXiangView.updateData(item.getNorth_capital_flow(), item.getTrade_info(), valueChangeListener);
            }
        }

        //涨跌对比
        if (upDownView != null) {
            if (item.getLimit_move_detail() != null) {
                hasRiseFail = true;
                upDownView.updateData(item.getTrade_info());
            } else if (!hasRiseFail) {
                upDownView.updateData(item.getTrade_info());
            }
        }

        // 大盘内外比
        if (outInView != null) {
            if (item.getStock_market_in_out() != null) {
                hasInOut = true;
                outInView.updateData(item.getStock_market_in_out(), item.getTrade_info(), valueChangeListener);
            } else if (!hasInOut) {
                outInView.updateData(item.getStock_market_in_out(), item.getTrade_info(), valueChangeListener);
            }
        }
    }

    /**
     * A second source for the rise/fall page only. It reaches the headers through the value
     * listener and marks hasRiseFail.
     */
    public void onBind(DistributionComData item) {
        if (item == null) {
            return;
        }
        if (upDownView != null) {
            if (item != null) {
                hasRiseFail = true;
                upDownView.updateData(item, valueChangeListener);
            } else if (!hasRiseFail) {
                upDownView.updateData(item, valueChangeListener);
            }
        }
    }

    //设置当前选择第N个
    public void setCurSelectedPage(int selectedPosition) {
        // Out-of-range positions, such as -1 or 3, are ignored with no change to the tab, page or
        // event.
        if (selectedPosition >= 0 && quotationViews.size() > selectedPosition) {
            curSelectedPosition = selectedPosition;
            updateTabUIStatus(this.curSelectedPosition);
            noScrollViewPager.setCurrentItem(this.curSelectedPosition, false);
        }
    }

    //更新Tab状态
    private void updateTabUIStatus(int position) {
        // Exactly one tab background is marked selected; a position outside 0..2 clears all three.
        ivTabBgOne.setSelected(position == 0);
        ivTabBgTwo.setSelected(position == 1);
        ivTabBgThree.setSelected(position == 2);

        int bgDownColorValue = Color.parseColor("#FFFFFF");
        int textColorValue = Color.parseColor("#8D8F97");

        int bgUpColorValue = Color.parseColor("#F24B4B");
        int bgFlatColorValue = Color.parseColor("#24B383");
        try {
            // Colours tab 1 by the sign of its displayed text: "-12.30" gets the negative colour,
            // "0.00" the neutral grey and "5.00" the positive colour. "--" fails to parse and
            // falls back to grey.
            String value = (String) dataView11.getText();
            float floatValue = Float.parseFloat(value);
            if (floatValue < 0) {
                dataView11.setTextColor(bgFlatColorValue);
                unitView1.setTextColor(bgFlatColorValue);
            } else if (floatValue == 0) {
                dataView11.setTextColor(textColorValue);
                unitView1.setTextColor(textColorValue);
            } else {
                dataView11.setTextColor(bgUpColorValue);
                unitView1.setTextColor(bgUpColorValue);
            }
        } catch (Exception e) {
            dataView11.setTextColor(textColorValue);
            unitView1.setTextColor(textColorValue);
        }
        tvTabTitle1.setTextColor(textColorValue);

        // The tab 2 pair always uses the positive colour for the first value and the negative
        // colour for the second, whatever the numbers are.
        dataView21.setTextColor(bgUpColorValue);
        dataView22.setTextColor(bgFlatColorValue);
        tvTabTitle2.setTextColor(textColorValue);
        tvVs.setTextColor(textColorValue);

        // The same sign-based colouring as tab 1, applied to the third header value.
        try {
            String value = (String) dataView31.getText();
            float floatValue = Float.parseFloat(value);
            if (floatValue < 0) {
                dataView31.setTextColor(bgFlatColorValue);
                unitView3.setTextColor(bgFlatColorValue);
            } else if (floatValue == 0) {
                dataView31.setTextColor(textColorValue);
                unitView3.setTextColor(textColorValue);
            } else {
                dataView31.setTextColor(bgUpColorValue);
                unitView3.setTextColor(bgUpColorValue);
            }
        } catch (Exception e) {
            dataView31.setTextColor(textColorValue);
            unitView3.setTextColor(textColorValue);
        }
        tvTabTitle3.setTextColor(textColorValue);

        reportEvent(position);
    }

    /**
     * Maps the tab position to an analytics event name. Positions other than 1 and 2 use the first
     * tab's name.
     */
    private void reportEvent(int position) {
        String eventName = "行情_北向资金tab";
        if (position == 1) {
            eventName = "行情_涨跌分布tab";
        } else if (position == 2) {
            eventName = "行情_大盘净流入tab";
        }
        new LcsEventClick()
                .eventName(eventName)
                .report();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.rl_tab_one) {
            setCurSelectedPage(0);
        } else if (view.getId() == R.id.rl_tab_two) {
            setCurSelectedPage(1);
        } else if (view.getId() == R.id.rl_tab_three) {
            setCurSelectedPage(2);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Assigned near the end of the constructor and handed to the page views on each bind.
     */
    private OnTabValueChangeListener valueChangeListener;

    /**
     * position is the tab index (0..2). valueTwo is read only for tab 1, which shows two numbers.
     */
    public interface OnTabValueChangeListener {
        void onTabValueChange(int position, String valueOne, String valueTwo);
    }
}
