/*
 * Renders NStrategyStock items as recommended-stock cards in a RecyclerView, each showing name,
 * description, formatted price and change percent, any trading-state label, an add-to-watchlist
 * button and up to three circular images. getViewHolder inflates item_strategy_stock, and
 * StrategyStockViewHolder looks up its views once; onBindViewHolder fills them from
 * getItem(position) and attaches click handlers. The group id and name, set at construction or by
 * refreshData, are read when the add button is clicked and passed to MyStockHelper. After a
 * successful add, the item is marked as added, its row is refreshed, the registered CallBack is
 * notified and an EventBus MessageEvent is posted.
 */
package com.sina.lcs.quotation.optional.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.optional.StockUtil
import com.sina.lcs.quotation.optional.model.NStrategyStock
import com.sina.lcs.quotation.util.MyStockHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.adapter.BaseIntermediary
import com.sina.licaishi.commonuilib.imageloader.LcsImageLoader
import com.pelrezo.framework.network.volley.MessageEvent
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus

/**
 * mGroupId and mGroupName are vars because refreshData replaces them; click handlers read them at
 * click time, so an add always targets the latest group.
 */
class StrategyStockIntermediary(private var mGroupId: String, private var mGroupName: String, context: Context) : BaseIntermediary<NStrategyStock>(context) {

    /**
     * Stays null until setCallBack is called, and then successful adds are not reported outside
     * the adapter.
     */
    private var mCallBack: CallBack? = null
    override fun getViewHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.getContext()).inflate(R.layout.item_strategy_stock, viewGroup, false)

        return StrategyStockViewHolder(view)
    }

    fun setCallBack(callBack: CallBack) {
        this.mCallBack = callBack
    }

    /**
     * Stores the new group before passing the list to the base refreshData, so add clicks on the
     * new rows use the new group.
     */
    fun refreshData(groupId: String, groupName: String, list: Collection<NStrategyStock>?) {
        Log.d("refreshItemDataV2", "refreshData")
        this.mGroupId = groupId
        this.mGroupName = groupName
        refreshData(list)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {

        val viewHolder = viewHolder as StrategyStockViewHolder
        // A null item returns early and leaves whatever the recycled holder last showed.
        val item = getItem(position) ?: return
        var percent: String?
        var price: String?

        if (item.changepercent == "0") {
            // This writes to the model itself, so "0" becomes "0.00%" on this bind and on every
            // later one.
            item.changepercent = "0.00"
        }

        percent = "" + item.changepercent + "%"

        // A price of "0" shows "--" for both fields; any other value except "--" is formatted to
        // two decimals, so "12.5" becomes "12.50"; "--" leaves the price empty but keeps the
        // percent.
        if (item.price == "0") {
            percent = "--"
            price = "--"
        } else if (item.price != "--") {
            price = "--"
            // An unparsable or null price throws here, and price keeps the "--" set just above.
            try {
                val format = DecimalFormat("#0.00")
                price = format.format(java.lang.Double.valueOf(item.price))
            } catch (e: Exception) {
            }

        } else {
            price = ""
        }

        viewHolder.mTvStockName.setText(item.name)
        viewHolder.mTvDesc.setText(item.stock_relation?.text)
        // This runs before the state check below, so for a non-normal stock the texts set here are
        // overwritten.
        QuoteUtil.setStockColor(viewHolder.mTvPrice, viewHolder.mTvPercent, price, percent)
        if (!StockUtil.isStockNormalByQuote(item.stockType, item.state_code)) {

            // For the label 停牌 the price is still shown and the label goes in the percent field;
            // any other abnormal state shows "--" as the price and the state text as the percent.
            if ("停牌" == StockUtil.getStockInfoByQuote(item.state_code, item.stockType)) {
                viewHolder.mTvPercent.setText("停牌")

                viewHolder.mTvPrice.setText(price)
            } else {
                viewHolder.mTvPrice.setText("--")

                viewHolder.mTvPercent.setText(StockUtil.getStockInfoByQuote(item.state_code, item.stockType))
            }
        }
        // Background, text and colour are all keyed on is_user_stock == 1, and any other value
        // gets the not-added style.
        viewHolder.mTvAddStock.setBackground(
                ContextCompat.getDrawable(
                        mContext,
                        if (item.is_user_stock == 1)
                            R.drawable.bg_shape_strategy_added_option
                        else
                            R.drawable.bg_shape_strategy_add_option
                )
        )

        viewHolder.mTvAddStock.setText(if (item.is_user_stock == 1) "已添加" else "+ 自选")
        viewHolder.mTvAddStock.setTextColor(if (item.is_user_stock == 1) getContext().getResources().getColor(R.color.lcs_color_gray3) else getContext().getResources().getColor(R.color.lcs_color_theme))
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // this bind's item and position.
        viewHolder.itemView.setOnClickListener(
                View.OnClickListener { v ->
                    StockDetailNavHelper.startStockDetailActivity(mContext, item.symbol)

                    LcsReporter.reportClick(
                            LcsEvent()
                                    .eventName("自选_空态_策略推荐卡片股_股票_股票详情")
                                    .stockName(item.name)
                                    .symbo(item.symbol)
                    )

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        )

        // The button has three paths: with an empty symbol it only tracks the click, for an added
        // stock it opens the detail page, and otherwise it reports the click and starts the add
        // flow.
        viewHolder.mTvAddStock.setOnClickListener(View.OnClickListener { v ->
            if (TextUtils.isEmpty(item.symbol)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@OnClickListener
            }

            // Already in the watchlist: open the stock detail page instead
            if (item.is_user_stock == 1) {
                StockDetailNavHelper.startStockDetailActivity(context, item.symbol)

                LcsReporter.reportClick(
                        LcsEvent()
                                .eventName("自选_空态_策略推荐卡片股_股票_股票详情")
                                .stockName(item.name)
                                .symbo(item.symbol)
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@OnClickListener
            }

            LcsReporter.reportClick(
                    LcsEvent()
                            .eventName("自选_空态_策略推荐卡片股_股票_加自选")
                            .stockName(item.name)
                            .symbo(item.symbol)
            )

            MyStockHelper.turntoAddCustomChooseActivity(context, mGroupId, mGroupName, item.symbol
                    ?: run {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return@OnClickListener
                    }, true, false, object : MyStockHelper.CallBack {
                // Only a successful add changes state, and the order matters: the flag is set
                // before the row is refreshed so the redraw shows the added style, and then
                // listeners are told.
                override fun onCallback(isSuccess: Boolean, symbol: String) {
                    if (isSuccess) {
                        item.is_user_stock = 1
                        // Uses the position captured when this row was bound, not one looked up at
                        // callback time.
                        refreshItemData(item, position)
                        mCallBack?.onUpdate(position, item)

                        EventBus.getDefault().post(MessageEvent(2000005, symbol))
                    }

                }
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })


        // Whether the image area shows depends only on stock_relation being present, not on how
        // many images it holds.
        if (null == item.stock_relation) {
            viewHolder.mImgList.setVisibility(View.GONE)
        } else {
            viewHolder.mImgList.setVisibility(View.VISIBLE)
        }

        // A null or empty image list ends binding here.
        val imageCount = item.stock_relation?.image?.size?.takeIf { it > 0 } ?: return
        // The first image slot is never hidden here. For example, five images fill all three
        // slots, two images hide the third slot, and one image hides the second and third.
        if (imageCount >= 3) {
            setImageView(viewHolder.mLcsAvatar1, item.stock_relation?.image?.get(0) ?: return)
            setImageView(viewHolder.mLcsAvatar2, item.stock_relation?.image?.get(1) ?: return)
            setImageView(viewHolder.mLcsAvatar3, item.stock_relation?.image?.get(2) ?: return)
            viewHolder.mLcsAvatar2.setVisibility(View.VISIBLE)
            viewHolder.mLcsAvatar3.setVisibility(View.VISIBLE)
        } else if (imageCount >= 2) {
            setImageView(viewHolder.mLcsAvatar1, item.stock_relation?.image?.get(0) ?: return)
            setImageView(viewHolder.mLcsAvatar2, item.stock_relation?.image?.get(1) ?: return)
            viewHolder.mLcsAvatar2.setVisibility(View.VISIBLE)
            viewHolder.mLcsAvatar3.setVisibility(View.GONE)
        } else {
            setImageView(viewHolder.mLcsAvatar1, item.stock_relation?.image?.get(0) ?: return)
            viewHolder.mLcsAvatar2.setVisibility(View.GONE)
            viewHolder.mLcsAvatar3.setVisibility(View.GONE)
        }
    }

    interface CallBack {
        fun onUpdate(position: Int, model: NStrategyStock)
    }

    /**
     * Every slot goes through LcsImageLoader.loadCircleImage, so all of them show circular images.
     */
    private fun setImageView(imageView: ImageView, url: String) {
        LcsImageLoader.loadCircleImage(imageView, url)
    }

    /**
     * Each view is looked up once when the holder is created, and onBindViewHolder reuses those
     * references on every later bind.
     */
    inner class StrategyStockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImgList: View
        val mTvDesc: TextView
        val mTvStockName: TextView
        val mTvPrice: TextView
        val mTvPercent: TextView
        val mTvAddStock: TextView

        val mLcsAvatar1: ImageView
        val mLcsAvatar2: ImageView
        val mLcsAvatar3: ImageView

        init {
            mImgList = itemView.findViewById<View>(R.id.rl_img)
            mTvDesc = itemView.findViewById<View>(R.id.tv_title) as TextView
            mTvStockName = itemView.findViewById<View>(R.id.tv_stock_name) as TextView
            mTvPrice = itemView.findViewById<View>(R.id.tv_price) as TextView
            mTvPercent = itemView.findViewById<View>(R.id.tv_percent) as TextView
            mTvAddStock = itemView.findViewById<View>(R.id.tv_add_stock) as TextView

            mLcsAvatar1 = itemView.findViewById<View>(R.id.iv_lcs_avatar1) as ImageView
            mLcsAvatar2 = itemView.findViewById<View>(R.id.iv_lcs_avatar2) as ImageView
            mLcsAvatar3 = itemView.findViewById<View>(R.id.iv_lcs_avatar3) as ImageView
        }
    }
}
