/*
 * Shows a card of four hot-plate slots and fills them from a list of plates. Each slot is held by
 * an inner PlateViewHolder, which shows a plate's name and rate and its top stock's name and rate.
 * The outer onBind gives list entries 0 to 3 to slots 1 to 4, then picks whether the update-time
 * hint or the more link is visible. Each inner holder extends StockAutoSubscribeViewHolder and
 * splits the top stock code into the market letters and instrument digits that its parent type
 * asks for. Its updateData rewrites only the top stock's rate, using the shared stock cache.
 * Tapping the more link or a bound slot reports an event and opens a ranking screen.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.InPlateRankActivity;
import com.sina.lcs.aquote.home.PlateRankActivity;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.quote.enums.PlateRankType;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.utils.LcsTimeUtils;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Owns the more link, the update-time label and four slot holders; the slots are built once in the
 * constructor and reused on every bind.
 */
public class HotPlateVH extends RecyclerView.ViewHolder {
    private TextView tv_to_more, tv_update_time;

    /**
     * Slot N is bound from list index N-1 in onBind.
     */
    private PlateViewHolder plateViewHolder1;
    private PlateViewHolder plateViewHolder2;
    private PlateViewHolder plateViewHolder3;
    private PlateViewHolder plateViewHolder4;

    public HotPlateVH(LifecycleOwner lifecycleOwner, View inflate) {
        super(inflate);
        tv_to_more = inflate.findViewById(R.id.tv_to_more);
        tv_update_time = inflate.findViewById(R.id.tv_update_time);
        // Reports a visit event, then opens the plate ranking screen with the concept plate type
        // as its plate_type extra.
        tv_to_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Event event = new Event("SXTNativeVisit", new JSONObject());
                EventKt.content(event, "热点板块_页面访问");
                EventKt.report(event);
                Intent intent = new Intent(v.getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.CONCEPT.getType());
                v.getContext().startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each slot root must be tagged 1 to 4 before its PlateViewHolder is built, because the
        // inner constructor casts the tag to int to choose that slot's view ids; building first
        // would unbox a null tag and throw.
        View vg_hot_plate1 = inflate.findViewById(R.id.vg_hot_plate1);
        vg_hot_plate1.setTag(1);
        View vg_hot_plate2 = inflate.findViewById(R.id.vg_hot_plate2);
        vg_hot_plate2.setTag(2);
        View vg_hot_plate3 = inflate.findViewById(R.id.vg_hot_plate3);
        vg_hot_plate3.setTag(3);
        View vg_hot_plate4 = inflate.findViewById(R.id.vg_hot_plate4);
        vg_hot_plate4.setTag(4);
        plateViewHolder1 = new PlateViewHolder(lifecycleOwner, vg_hot_plate1);
        plateViewHolder2 = new PlateViewHolder(lifecycleOwner, vg_hot_plate2);
        plateViewHolder3 = new PlateViewHolder(lifecycleOwner, vg_hot_plate3);
        plateViewHolder4 = new PlateViewHolder(lifecycleOwner, vg_hot_plate4);
    }

    /**
     * Inflates the item layout with a null parent, so the root is created without layout params
     * from a parent.
     */
    public HotPlateVH(LifecycleOwner lifecycleOwner, Context context) {
        this(lifecycleOwner, LayoutInflater.from(context).inflate(R.layout.item_hot_plate, null));
    }

    /**
     * Data and header are set independently: a list of two plates fills slots 1 and 2 and shows
     * placeholders in 3 and 4, whatever isUpdate is.
     */
    public void onBind(NHSStockModel.PlateBean model, boolean isUpdate) {
        if (model != null && model.getData() != null) {
            // Only indexes that exist are bound with data. Slots past the list size are bound
            // with null and cleared. A null model or null list clears all four slots.
            if (model.getData().size() > 0) {
                NHSStockModel.PlateBean.DataBean dataBean = model.getData().get(0);
                plateViewHolder1.onBind(dataBean);
            } else {
                plateViewHolder1.onBind(null);
            }
            if (1 < model.getData().size()) {
                NHSStockModel.PlateBean.DataBean dataBean2 = model.getData().get(1);
                plateViewHolder2.onBind(dataBean2);
            } else {
                plateViewHolder2.onBind(null);
            }
            if (2 < model.getData().size()) {
                NHSStockModel.PlateBean.DataBean dataBean3 = model.getData().get(2);
                plateViewHolder3.onBind(dataBean3);
            } else {
                plateViewHolder3.onBind(null);
            }
            if (3 < model.getData().size()) {
                NHSStockModel.PlateBean.DataBean dataBean4 = model.getData().get(3);
                plateViewHolder4.onBind(dataBean4);
            } else {
                plateViewHolder4.onBind(null);
            }
        } else {
            plateViewHolder1.onBind(null);
            plateViewHolder2.onBind(null);
            plateViewHolder3.onBind(null);
            plateViewHolder4.onBind(null);
        }
        // isUpdate only matters for the header; when false, the more link always shows and the
        // hint is hidden.
        if (isUpdate) {
            // When LcsTimeUtils.isExceeded is true for 9:15 given in seconds, the link replaces
            // the hint; otherwise the hint text is shown and the link hidden.
            if (LcsTimeUtils.isExceeded(LcsTimeUtils.convert2Seconds("9:15"))) {
                tv_update_time.setVisibility(View.GONE);
                tv_to_more.setVisibility(View.VISIBLE);
            } else {
                tv_update_time.setVisibility(View.VISIBLE);
                tv_update_time.setText("9:15开始更新");
                tv_to_more.setVisibility(View.GONE);
            }
        } else {
            tv_update_time.setVisibility(View.GONE);
            tv_to_more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one slot; which four TextViews it uses depends on the slot tag, and it reads result,
     * inherited from StockAutoSubscribeViewHolder, to find the top stock code.
     */
    private class PlateViewHolder extends StockAutoSubscribeViewHolder<NHSStockModel.PlateBean.DataBean> {
        private TextView tv_plate_name, tv_plate_rate, tv_stock_name, tv_stock_rate;

        public PlateViewHolder(LifecycleOwner lifecycleOwner, View itemView) {
            super(lifecycleOwner, itemView);
            // A tag outside 1 to 4 matches no branch and leaves all four TextView fields null.
            int tag = (int) itemView.getTag();
            if (tag == 1) {
                tv_plate_name = itemView.findViewById(R.id.tv_plate_name);
                tv_plate_rate = itemView.findViewById(R.id.tv_plate_rate);
                tv_stock_name = itemView.findViewById(R.id.tv_stock_name);
                tv_stock_rate = itemView.findViewById(R.id.tv_stock_rate);
            } else if (tag == 2) {
                tv_plate_name = itemView.findViewById(R.id.tv_plate_name2);
                tv_plate_rate = itemView.findViewById(R.id.tv_plate_rate2);
                tv_stock_name = itemView.findViewById(R.id.tv_stock_name2);
                tv_stock_rate = itemView.findViewById(R.id.tv_stock_rate2);
            } else if (tag == 3) {
                tv_plate_name = itemView.findViewById(R.id.tv_plate_name3);
                tv_plate_rate = itemView.findViewById(R.id.tv_plate_rate3);
                tv_stock_name = itemView.findViewById(R.id.tv_stock_name3);
                tv_stock_rate = itemView.findViewById(R.id.tv_stock_rate3);
            } else if (tag == 4) {
                tv_plate_name = itemView.findViewById(R.id.tv_plate_name4);
                tv_plate_rate = itemView.findViewById(R.id.tv_plate_rate4);
                tv_stock_name = itemView.findViewById(R.id.tv_stock_name4);
                tv_stock_rate = itemView.findViewById(R.id.tv_stock_rate4);
            }
            // Placeholder listener until data is bound
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void onBind(NHSStockModel.PlateBean.DataBean dataBean) {
            // The parent's onBind gets the same bean, null included, before the texts are filled
            // in.
            super.onBind(dataBean);
            setCommonTexts(dataBean, tv_plate_name, tv_stock_name, tv_plate_rate, tv_stock_rate);
            // A new listener replaces the earlier one on every bind and captures this bind's bean,
            // so a slot bound with null still tracks clicks but opens nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (dataBean != null) {
                        Event event = new Event("SXTNativeClick", new JSONObject());
                        EventKt.content(event, "行情_热点板块详情");
                        EventKt.report(event);
                        Intent intent = new Intent(v.getContext(), InPlateRankActivity.class);
                        intent.putExtra("plate_key", dataBean.getPlate_code());
                        intent.putExtra("plate_name_key", dataBean.getPlate_name());
                        // The plate type is the literal 2 here, while the more link passes
                        // PlateRankType.CONCEPT.getType().
                        intent.putExtra("plate_type", 2);
                        intent.putExtra("plate_from", true);
                        v.getContext().startActivity(intent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * With a null bean, the plate name and rate show the placeholder, and the rate also gets
         * the neutral background; the stock name and rate are blanked.
         */
        private void setCommonTexts(NHSStockModel.PlateBean.DataBean dataBean, TextView tvPlateName, TextView tvStockName, TextView tvPlateRate, TextView tvStockRate) {
            if (dataBean == null) {
                emptyStatus(tvPlateName, false);
                emptyStatus(tvPlateRate, true);
                tvStockName.setText("");
                tvStockRate.setText("");
            } else {
                String plate_name = dataBean.getPlate_name();
                String plate_rate = dataBean.getPlate_rate();
                String top_stock_name = dataBean.getTop_stock_name();
                String top_stock_rate = dataBean.getTop_stock_rate();
                tvPlateName.setText(plate_name);
                formatUDR(plate_rate, tvPlateRate, true);
                tvStockName.setText(top_stock_name);
                formatUDR(top_stock_rate, tvStockRate, false);
            }
        }

        /**
         * Only the background changes when hasBackground is true; the text color stays as it was.
         */
        private void emptyStatus(TextView textView, boolean hasBackground) {
            textView.setText("--");
            if (hasBackground) {
                textView.setBackgroundResource(R.drawable.corner2_quote_equal);
            }
        }

        /**
         * The sign in the rate text picks the style: plate rates change the background drawable,
         * stock rates change the text color. Any '-' means fall, a leading '+' means rise, exactly
         * '0.00%' means flat, and any other text gets a '+' prefix with rise style. For example,
         * '1.25%' becomes '+1.25%' and '0.00' without the percent becomes '+0.00'.
         */
        private void formatUDR(String udrText, TextView textView, boolean isPlate) {
            // An empty string or any text with '--' counts as missing. This check runs first, so
            // '--' is never taken as a fall.
            if (!TextUtils.isEmpty(udrText) && !udrText.contains("--")) {
                if (udrText.contains("-")) {
                    textView.setText(udrText);
                    if (isPlate) {
                        textView.setBackgroundResource(R.drawable.corner2_quote_fall);
                    } else {
                        textView.setTextColor(Color.parseColor("#24B383"));
                    }
                } else if (udrText.startsWith("+")) {
                    textView.setText(udrText);
                    if (isPlate) {
                        textView.setBackgroundResource(R.drawable.corner2_quote_rise);
                    } else {
                        textView.setTextColor(Color.parseColor("#F24B4B"));
                    }
                } else {
                    // Only this exact string is flat, so '-0.00%' was already styled as a fall
                    // above.
                    if (udrText.equals("0.00%")) {
                        textView.setText(udrText);
                        if (isPlate) {
                            textView.setBackgroundResource(R.drawable.corner2_quote_equal);
                        } else {
                            textView.setTextColor(Color.parseColor("#979BA1"));
                        }
                    } else {
                        textView.setText("+" + udrText);
                        if (isPlate) {
                            textView.setBackgroundResource(R.drawable.corner2_quote_rise);
                        } else {
                            textView.setTextColor(Color.parseColor("#F24B4B"));
                        }
                    }
                }
            } else {
                // A missing plate rate shows the placeholder with the neutral background; a
                // missing stock rate is only blanked, so its old text color stays.
                if (isPlate) {
                    emptyStatus(textView, true);
                } else {
                    textView.setText("");
                }
            }
        }

        @Override
        public String getMarket() {
            // Returns null when no bean is bound or its top stock code is empty, so no market is
            // given for an empty slot.
            if (result == null || TextUtils.isEmpty(result.getTop_stock_code())) {
                return null;
            }

            //截取字符串中的字母
            return keepDigitalOrChar("[a-zA-Z]", result.getTop_stock_code());
        }

        @Override
        public String getInstrument() {
            // Same guard as getMarket, so market and instrument are both null or both derived from
            // the same code.
            if (result == null || TextUtils.isEmpty(result.getTop_stock_code())) {
                return null;
            }

            //截取字符串中的数字
            return keepDigitalOrChar("[0-9]", result.getTop_stock_code());
        }

        /**
         * 只留下数字或字符
         */
        private String keepDigitalOrChar(String regex, String source) {
            // The callers already check for empty input; for other input the result is never null,
            // only empty when nothing matches.
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            // Joins every match in order, so '[a-zA-Z]' on 'ab123' gives 'ab' and '[0-9]' gives
            // '123'; letters after digits, as in '12ab3', still give 'ab' and '123'.
            StringBuffer sb = new StringBuffer();
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(source);
            while (m.find()) {
                sb.append(m.group());
            }
            return sb.toString();
        }

        @Override
        public void updateData(MCommonStockInfo data) {
            // The rate comes from GlobalCommonStockCache for the incoming data, not from the bound
            // bean, and gets the stock-rate style; the plate rate and names keep their bound
            // values.
            String udr = GlobalCommonStockCache.getInstance().getUDR(data);
            formatUDR(udr, tv_stock_rate, false);
        }
    }
}
