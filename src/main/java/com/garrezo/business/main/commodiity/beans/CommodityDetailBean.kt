/*
 * Models a points-goods detail record that Gson fills from snake_case JSON keys and that travels
 * between Android components as a Parcelable. writeToParcel and CREATOR must keep the same order:
 * eight strings, then the img_detail list, then intro.
 */
package com.garrezo.business.main.commodiity.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommodityDetailBean(
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("goods_img")
    val goodsImg: String = "",
    @SerializedName("goods_name")
    val goodsName: String = "",
    @SerializedName("goods_price")
    val goodsPrice: String = "",
    @SerializedName("goods_store")
    val goodsStore: String = "",
    @SerializedName("goods_limit")
    val goodsLimit: String = "",
    @SerializedName("goods_category")
    val goodsCategory: String = "1",
    @SerializedName("exchange_count")
    val exchangeCount: String = "",
    @SerializedName("img_detail")
    val imgDetail: List<String> = emptyList(),
    @SerializedName("intro")
    val intro: String = ""
) : Parcelable {

    /**
     * The order here is the parcel layout; createFromParcel reads by position, so adding or
     * reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsId)
        parcel.writeString(goodsImg)
        parcel.writeString(goodsName)
        parcel.writeString(goodsPrice)
        parcel.writeString(goodsStore)
        parcel.writeString(goodsLimit)
        parcel.writeString(goodsCategory)
        parcel.writeString(exchangeCount)
        parcel.writeStringList(imgDetail)
        parcel.writeString(intro)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommodityDetailBean> {
            override fun createFromParcel(parcel: Parcel): CommodityDetailBean {
                // Every read is asserted with !!, so a null string or list in the parcel throws
                // NullPointerException instead of falling back to the defaults.
                return CommodityDetailBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CommodityDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
