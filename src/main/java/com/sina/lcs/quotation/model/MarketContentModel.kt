/*
 * Bundles four optional market sections (north capital flow, limit-move detail, stock in/out,
 * trade info) into one Parcelable. Each section is written as a 0/1 presence flag, then its own
 * parcel data only when present. The Parcel constructor reads the four flags in the same fixed
 * order.
 */
package com.sina.lcs.quotation.model

import android.os.Parcel
import android.os.Parcelable

class MarketContentModel constructor(
    var north_capital_flow: NorthCapitalFlow? = null,
    var limit_move_detail: LimitMoveDetail? = null,
    var stock_market_in_out: StockMarketInOut? = null,
    var trade_info: TradeInfo? = null
) : Parcelable {

    // each nested value is preceded by a presence flag written by writeToParcel
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else NorthCapitalFlow.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LimitMoveDetail.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else StockMarketInOut.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) TradeInfo.CREATOR.createFromParcel(parcel) else null
    ) {

    }

    /**
     * Order is north_capital_flow, limit_move_detail, stock_market_in_out, trade_info. Each nested
     * writer must consume exactly what its CREATOR reads, or the following sections are misparsed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (north_capital_flow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            north_capital_flow!!.writeToParcel(parcel, flags)
        }
        if (limit_move_detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limit_move_detail!!.writeToParcel(parcel, flags)
        }
        if (stock_market_in_out == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stock_market_in_out!!.writeToParcel(parcel, flags)
        }
        // The reader tests this flag as != 0 rather than == 0, with the same meaning: nonzero
        // means present.
        if (trade_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trade_info!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketContentModel> {
        override fun createFromParcel(parcel: Parcel): MarketContentModel {
            return MarketContentModel(parcel)
        }

        override fun newArray(size: Int): Array<MarketContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
